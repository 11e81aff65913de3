package com.rendaza.dhnrajmatka;

public class DasboardFromPanelGroup extends BaseActivity {
}
