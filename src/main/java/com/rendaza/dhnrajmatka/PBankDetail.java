package com.rendaza.dhnrajmatka;

public class PBankDetail extends BaseActivity {
}
