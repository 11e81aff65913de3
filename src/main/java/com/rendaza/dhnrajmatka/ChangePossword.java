package com.rendaza.dhnrajmatka;

public class ChangePossword extends BaseActivity {
}
