package com.rendaza.dhnrajmatka;

public class SpDpTp extends BaseActivity {
}
