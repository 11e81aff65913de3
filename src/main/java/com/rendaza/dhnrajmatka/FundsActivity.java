package com.rendaza.dhnrajmatka;

public class FundsActivity extends BaseActivity {
}
