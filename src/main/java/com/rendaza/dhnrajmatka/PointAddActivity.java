package com.rendaza.dhnrajmatka;

public class PointAddActivity extends BaseActivity {
}
