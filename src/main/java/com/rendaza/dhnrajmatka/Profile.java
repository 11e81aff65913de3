package com.rendaza.dhnrajmatka;

public class Profile extends BaseActivity {
}
