/*
 * Displays a web page in a WebView. The page URL and the toolbar title arrive as the "URL" and
 * "TITLE" string extras, and the toolbar's back action closes the activity.
 */
package com.calmevex.redsavina.view.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.calmevex.redsavina.R
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar

class WebviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        val intent: Intent? = intent

        if (intent != null) {
            val url = intent.getStringExtra("URL")
            val title = intent.getStringExtra("TITLE")

            val toolbar = findViewById<CustomDefaultToolbar>(R.id.toolbar)
            toolbar.setTitle(title)
            toolbar.setOnBackListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    finish()
                }

            })

            val webview = findViewById<WebView>(R.id.web)

            // JavaScript is switched on before loadUrl, so scripts on the first page load can run.
            webview.settings.javaScriptEnabled = true
            webview.loadUrl(url)
        }
    }
}
