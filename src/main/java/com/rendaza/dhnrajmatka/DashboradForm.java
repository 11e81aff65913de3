package com.rendaza.dhnrajmatka;

public class DashboradForm extends BaseActivity {
}
