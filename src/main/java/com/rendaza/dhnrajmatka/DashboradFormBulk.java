package com.rendaza.dhnrajmatka;

public class DashboradFormBulk extends BaseActivity {
}
