// Host stand-in for the Bukkit 1.5.1 server, not its code: one firework burst, made with its builder.
package org.bukkit;

import java.util.Arrays;
import java.util.List;

public final class FireworkEffect {
    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

    private final boolean flicker, trail;
    private final List<Color> colors, fades;
    private final Type type;

    private FireworkEffect(Builder b) {
        flicker = b.flicker;
        trail = b.trail;
        colors = b.colors;
        fades = b.fades;
        type = b.type;
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private boolean flicker, trail;
        private List<Color> colors, fades;
        private Type type = Type.BALL;

        public Builder flicker(boolean f) { flicker = f; return this; }
        public Builder trail(boolean t) { trail = t; return this; }
        /**
         * Each call replaces the earlier colours, while Bukkit's builder adds to them; withFade
         * does the same.
         */
        public Builder withColor(Color... c) { colors = Arrays.asList(c); return this; }
        public Builder withFade(Color... c) { fades = Arrays.asList(c); return this; }
        public Builder with(Type t) { type = t; return this; }
        public FireworkEffect build() { return new FireworkEffect(this); }
    }
}
