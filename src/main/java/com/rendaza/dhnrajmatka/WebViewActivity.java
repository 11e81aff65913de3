package com.rendaza.dhnrajmatka;

public class WebViewActivity extends BaseActivity {
}
