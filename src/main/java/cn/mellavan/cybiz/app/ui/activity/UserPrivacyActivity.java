/*
 * Opens a policy web page in a WebView under a title bar whose left button closes the screen. With
 * no "type" extra, the page depends on SystemConfig.EVN: one page each for 2 and 0, and a third
 * for any other value. Any non-empty type loads a fixed fourth page.
 */
package cn.mellavan.cybiz.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.scbiz.app.ui.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class UserPrivacyActivity extends CustomActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userprivacy);
        findViewById(R.id.ccwb_common_title_bar_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView textView = (TextView) findViewById(R.id.ccwb_common_title_bar_tv_title);
        textView.setText("详情");
        WebView wv = (WebView) findViewById(R.id.web);
        String type = getIntent().getStringExtra("type");
        String url;
        if (StringUtils.isEmpty(type)) {
            if (SystemConfig.EVN == 2) {
                url = "https://www.privacy-host.example/webs/telecomsecret.html";
            } else if (SystemConfig.EVN == 0) {
                url = "https://www.privacy-host.example/webs/shdPrivacy.html";
            } else {
                // Reached for every EVN value other than 2 and 0.
                url = "https://www.privacy-host.example/webs/telecomClientlt.html";
            }
        } else {
            url = "https://www.privacy-host.example/webs/shchildinfopropolicy.html";
        }
        wv.loadUrl(url);
    }

    /**
     * Reads the userprivacy.txt asset line by line into one string, keeping each line break, so a
     * blank line becomes a bare newline. On any exception it returns whatever was read before the
     * failure.
     */
    private String readFile() {
        StringBuffer sb = new StringBuffer();
        try {
            InputStreamReader inputReader = new InputStreamReader(getAssets().open("userprivacy.txt"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            while((line = bufReader.readLine()) != null){
                if(line.equals("")){
                    sb.append("\n");
                } else{
                    sb.append(line+"\n");
                }

            }
            bufReader.close();
            inputReader.close();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return sb.toString();
    }
}
