package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.majia.base.AppHomeActivity;

/**
 * The home screen. The shell (tabs, start-up dialogs, unread badge) is AppHomeActivity; screens
 * cast their host to this class.
 */
public class HomeActivity extends AppHomeActivity {
}
