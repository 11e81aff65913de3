package com.rendaza.dhnrajmatka;

public class AllInOneActivity extends BaseActivity {
}
