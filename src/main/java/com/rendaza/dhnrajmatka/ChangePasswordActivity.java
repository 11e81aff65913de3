package com.rendaza.dhnrajmatka;

public class ChangePasswordActivity extends BaseActivity {
}
