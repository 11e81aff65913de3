package com.rendaza.dhnrajmatka;

public class Winhistorystar extends BaseActivity {
}
