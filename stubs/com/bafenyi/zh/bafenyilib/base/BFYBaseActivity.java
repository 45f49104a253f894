/* Stand-in for the base activity of the app's config/update/share SDK: a plain AppCompatActivity
 * (the app's BaseActivity extends it, and BFYMethod.openUrl takes it). */
package com.bafenyi.zh.bafenyilib.base;

import androidx.appcompat.app.AppCompatActivity;

public class BFYBaseActivity extends AppCompatActivity {
}
