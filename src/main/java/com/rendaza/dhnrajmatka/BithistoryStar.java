package com.rendaza.dhnrajmatka;

public class BithistoryStar extends BaseActivity {
}
