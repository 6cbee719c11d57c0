// Host stand-in for the Bukkit 1.5.1 server, not its code: the named colours of fireworks.
package org.bukkit;

public final class Color {
    public static final Color AQUA = new Color(), BLACK = new Color(), BLUE = new Color(),
            FUCHSIA = new Color(), GRAY = new Color(), GREEN = new Color(), LIME = new Color(),
            MAROON = new Color(), NAVY = new Color(), OLIVE = new Color(), ORANGE = new Color(),
            PURPLE = new Color(), RED = new Color(), SILVER = new Color(), TEAL = new Color(),
            WHITE = new Color(), YELLOW = new Color();

    private Color() {}
}
