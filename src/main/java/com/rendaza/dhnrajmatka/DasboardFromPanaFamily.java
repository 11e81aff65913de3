package com.rendaza.dhnrajmatka;

public class DasboardFromPanaFamily extends BaseActivity {
}
