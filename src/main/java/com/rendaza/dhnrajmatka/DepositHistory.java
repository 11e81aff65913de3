package com.rendaza.dhnrajmatka;

public class DepositHistory extends BaseActivity {
}
