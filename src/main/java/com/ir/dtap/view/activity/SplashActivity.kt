/*
 * Hosts the splash layout with a transparent status bar and a SplashViewModel bound to this
 * activity. bindLayout keeps the binding so that getBinding can expose it, and restart moves on to
 * MainActivity.
 */
package com.ir.dtap.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import base.BaseActivity
import contract.ActivityContract
import app.databinding.ScreenBinding
import res.LayoutIds
import viewmodel.SplashViewModel

class SplashActivity : BaseActivity<ScreenBinding, SplashViewModel>(), ActivityContract {

    private var binding: ScreenBinding? = null

    /**
     * Uses the same status-bar steps as MainActivity.
     */
    private fun applyTransparentStatusBar() {
        val window = this.window
        val sdk = Build.VERSION.SDK_INT

        // let the window draw the status bar background itself
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // dark status bar icons from API 23 on
        val decorView = window.decorView
        if (sdk >= Build.VERSION_CODES.M) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Starts MainActivity and finishes the splash, so back from the main screen cannot return
     * here.
     */
    override fun restart() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun getLayoutId(): Int = LayoutIds.SPLASH

    override fun onInit(savedInstanceState: Bundle?) {
        this.viewModel = SplashViewModel(this)
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Returns null until bindLayout has run.
     */
    fun getBinding(): ScreenBinding? {
        return this.binding
    }

    /**
     * Left empty, so a back press does nothing while the splash is shown.
     */
    override fun onBackPressed() {
    }

    override fun bindLayout(binding: ScreenBinding) {
        this.binding = binding
        applyTransparentStatusBar()
    }
}
