/*
 * Shows the activity_get_ticket_history_auth layout as an AppCompat activity and does nothing
 * beyond setting that content view.
 */
package com.telvolor.myapplication.activites;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telvolor.myapplication.R;

public class GetTicketHistoryAuthActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_ticket_history_auth);
    }
}
