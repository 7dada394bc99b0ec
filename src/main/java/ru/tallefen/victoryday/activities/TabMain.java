/*
 * Builds the main screen as three tabs, each hosting a list activity started from its own intent.
 * Tabs appear in the order they are added, so the first one added is shown at start.
 */
package ru.tallefen.victoryday.activities;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import ru.tallefen.victoryday.R;

public class TabMain extends TabActivity {
        /** Called when the activity is first created. */
        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.tabmain);

                TabHost tabHost = getTabHost();

                TabSpec pozntv = tabHost.newTabSpec("tab1");
                // setting Title for the Tab
                pozntv.setIndicator(getString(R.string.pozntvTabName));
                // The tab tags, "tab1" through "tab3", must each be unique within the host.
                Intent pozntvIntent = new Intent(this, NewslistPozntv.class);
                pozntv.setContent(pozntvIntent);

				TabSpec postnauka = tabHost.newTabSpec("tab2");
                postnauka.setIndicator(getString(R.string.postnaukaTabName));
                Intent postnaukaIntent = new Intent(this, NewslistPostnauka.class);
                postnauka.setContent(postnaukaIntent);

                TabSpec nauka2 = tabHost.newTabSpec("tab3");
                // Unlike the other two tabs, this label is a literal rather than a string
                // resource.
                nauka2.setIndicator("Наука 2.0");
                Intent nauka2Intent = new Intent(this, NewslistNauka20.class);
                nauka2.setContent(nauka2Intent);

                // Adding TabSpecs to TabHost
                tabHost.addTab(pozntv);
                tabHost.addTab(postnauka);
                tabHost.addTab(nauka2);
        }
}
