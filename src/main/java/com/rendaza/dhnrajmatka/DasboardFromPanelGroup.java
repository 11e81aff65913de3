package com.rendaza.dhnrajmatka;

import java.util.List;

/**
 * Panel Group (id 18): like DasboardFromPanaFamily, but a pana stands for its panel group: the
 * panas of its type (single, double or triple) whose digits add up to the same single digit, its
 * column in the panel chart.
 */
public class DasboardFromPanelGroup extends DasboardFromPanaFamily {

    @Override
    String title() {
        return "Panel Group";
    }

    @Override
    List<String> expand(String pana) {
        return panelGroup(pana);
    }

    static List<String> panelGroup(String pana) {
        return byAnk(panaType(pana), ank(pana));
    }
}
