package com.like.photo.effects.activity;

import android.support.v7.app.AppCompatActivity;

/** The base of the photo frame screens: an AppCompat activity with its own support Toolbar. */
public class BaseActivity extends AppCompatActivity {
}
