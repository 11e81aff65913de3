package com.rendaza.dhnrajmatka;

public class Enquiry extends BaseActivity {
}
