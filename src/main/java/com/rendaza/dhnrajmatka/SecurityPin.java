package com.rendaza.dhnrajmatka;

public class SecurityPin extends BaseActivity {
}
