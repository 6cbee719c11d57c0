// Host stand-in for Vault's economy, not its code: balances kept in memory, each new account
// starting at 100.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
    private final Map<String, Double> balances = new HashMap<String, Double>();

    public double getBalance(String player) { return balances.containsKey(player) ? balances.get(player) : 100; }
    public void withdrawPlayer(String player, double amount) { balances.put(player, getBalance(player) - amount); }
    public void depositPlayer(String player, double amount) { balances.put(player, getBalance(player) + amount); }
    public String currencyNamePlural() { return "Dollars"; }
}
