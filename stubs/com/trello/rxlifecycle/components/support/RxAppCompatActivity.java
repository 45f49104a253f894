/* Stand-in for the RxLifecycle library's RxAppCompatActivity (the served one extends the old
 * support library): a plain androidx AppCompatActivity, as PwdBaseActivity uses nothing more. */
package com.trello.rxlifecycle.components.support;

import androidx.appcompat.app.AppCompatActivity;

public class RxAppCompatActivity extends AppCompatActivity {
}
