/*
 * Splits a fixed list of fourteen color-coded help lines for the slot commands into pages.
 * getPages gives the page count, hasPage checks a 1-based page number against it, and getPage
 * builds the text of one page. Callers need hasPage before getPage, because getPage does no range
 * check of its own and a page below 1 indexes below zero.
 */
package com.IxroTro.ItemSlotMachine.Util;

import java.util.ArrayList;
import java.util.List;

public class HelpUtil {
    /**
     * Entries show in this order; the last two describe permissions that have no command of their
     * own.
     */
    private List<String> nodes = new ArrayList<String>();
    private int nodesPerPage;

    public HelpUtil(int nodesPerPage) {
        this.nodesPerPage = nodesPerPage;
        nodes.add("§6• /slot generate [style] [name] §f - §aGenerates a slot machine \n §8Permission: §7ItemSlotMachine.generate");
        nodes.add("§6• /slot buy <amount> §f - §aBuy coins for the slot machine \n §8Permission: §7ItemSlotMachine.buy");
        nodes.add("§6• /slot remove <name> §f - §aDelete a slot machine \n §8Permission: §7ItemSlotMachine.remove");
        nodes.add("§6• /slot reload §f - §aReload the config \n §8Permission: §7ItemSlotMachine.reload");
        nodes.add("§6• /slot list §f - §aDisplay a list of slot machines \n §8Permission: §7ItemSlotMachine.list");
        nodes.add("§6• /slot tp <name> §f - §aTeleport to a slot machine \n §8Permission: §7ItemSlotMachine.teleport");
        nodes.add("§6• /slot give <amount> [player] §f - §aGives a person coins \n §8Permission: §7ItemSlotMachine.give");
        nodes.add("§6• /slot reset <name> §f - §aResets a slot machine \n §8Permission: §7ItemSlotMachine.reset");
        nodes.add("§6• /slot wand §f - §aGives you a selection wand \n §8Permission: §7ItemSlotMachine.wand");
        nodes.add("§6• /slot save <name> §f - §aSaves a slot machine style \n §8Permission: §7ItemSlotMachine.save");
        nodes.add("§6• /slot delete <name> §f - §aDeletes a slot machine style \n §8Permission: §7ItemSlotMachine.delete");
        nodes.add("§6• /slot pot <set/add/reset> <name> [amount] §f - §aChanges the pot of a slot machine \n §8Permission: §7ItemSlotMachine.pot");
        nodes.add("§6• §aUse a slot machine \n §8Permission: §7ItemSlotMachine.use");
        nodes.add("§6• §aDisplay name of a slot machine \n §8Permission: §7ItemSlotMachine.check");
    }

    /**
     * Page n covers indices (n-1)*nodesPerPage up to n*nodesPerPage-1 and stops at the end of the
     * list. Each line gets a leading newline, and a "Site n of total" footer follows. With 5 per
     * page, page 3 shows indices 10 to 13, which is four lines.
     */
    public String getPage(int page) {
        String list = "";
        for(int i = (page-1)*nodesPerPage; ((i <= (page*nodesPerPage-1) && (i <= nodes.size()-1))); i++)
            list += "\n"+nodes.get(i);
        list += "\n§8(§bSite §4"+page+" §bof §4"+getPages()+"§8)";
        return list;
    }

    public int getPages() {
        // This is the ceiling of size divided by nodesPerPage. For example, 14/5 = 2.8 truncates
        // to 2, and the leftover fraction raises it to 3.
        double p = (double)nodes.size()/nodesPerPage;
        int pages = (int)p;
        if(p > pages) pages++;
        return pages;
    }

    public boolean hasPage(int page) {
        return page >= 1 && page <= getPages();
    }
}
