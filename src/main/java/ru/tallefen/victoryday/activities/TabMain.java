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
                Intent photosIntent = new Intent(this, NewslistPozntv.class);
                pozntv.setContent(photosIntent);

				TabSpec postnauka = tabHost.newTabSpec("tab2");
                postnauka.setIndicator(getString(R.string.postnaukaTabName));
                Intent songsIntent = new Intent(this, NewslistPostnauka.class);
                postnauka.setContent(songsIntent);

                TabSpec nauka2 = tabHost.newTabSpec("tab3");
                nauka2.setIndicator("Наука 2.0");
                Intent nsongsIntent = new Intent(this, NewslistNauka20.class);
                nauka2.setContent(nsongsIntent);

                // Adding TabSpecs to TabHost
                tabHost.addTab(pozntv);
                tabHost.addTab(postnauka);
                tabHost.addTab(nauka2);
        }
}
