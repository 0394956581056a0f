/*
 * Shows a favourites screen whose radio group opens a confirmation dialog whenever one of its
 * seven buttons becomes checked. When the view is built, the first three selection extras are
 * copied from the host activity's launching intent into fields. The checked id is compared against
 * the button ids in the radio group's listener. Confirming the dialog starts RouteDetailsNew and
 * finishes the host activity, so this screen is replaced rather than stacked. Buttons four to
 * seven also show a short toast naming the chosen stop.
 */
package com.telvolor.myapplication.tab;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.RouteDetailsNew;

import java.util.ArrayList;

public class RouteDetailsFavouriteTab3 extends Fragment implements View.OnClickListener {

    private static ArrayList<Activity> activities = new ArrayList<Activity>();
    RadioGroup radioGroup;
    RadioButton rb1, rb2, rb3, rb4, rb5, rb6, rb7;
    String selectrb1, selectrb2, selectrb3, selectrb4, selectrb5, selectrb6, selectrb7;

    int flags[] = {
            R.drawable.share_white,
            R.drawable.favoutite_fill_white,
            R.drawable.notification_white,
            R.drawable.feedback_white,
            R.drawable.announcement_white,
            R.drawable.refresh_white
    };

    boolean ischeck = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.routes_details_favourite, container, false);
        // getActivity() is non-null here because the fragment is attached while onCreateView runs;
        // an extra that is absent leaves its field null.
        Intent intent = getActivity().getIntent();
        selectrb1 = intent.getStringExtra("selection1");
        selectrb2 = intent.getStringExtra("selection2");
        selectrb3 = intent.getStringExtra("selection3");

        rb1 = (RadioButton) view.findViewById(R.id.routedetailfavourite_radioButton1);
        rb2 = (RadioButton) view.findViewById(R.id.routedetailfavourite_radioButton2);
        rb3 = (RadioButton) view.findViewById(R.id.routedetailfavourite_radioButton3);
        rb4 = (RadioButton) view.findViewById(R.id.routedetailfavourite_radioButton4);
        rb5 = (RadioButton) view.findViewById(R.id.routedetailfavourite_radioButton5);
        rb6 = (RadioButton) view.findViewById(R.id.routedetailfavourite_radioButton6);
        rb7 = (RadioButton) view.findViewById(R.id.routedetailfavourite_radioButton7);


        radioGroup = (RadioGroup) view.findViewById(R.id.routedetailfavourite_radiogroup);

        // The callback fires only when the checked id changes, so tapping the button that is
        // already checked does not reopen the dialog.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Buttons one and two are tested in separate if statements ahead of the chain for
                // three to seven. Because i matches at most one id, each selection still opens
                // exactly one dialog: checking button 1 passes the first test and fails every
                // later one.
                if (i == R.id.routedetailfavourite_radioButton1) {
                    showSettingsAlert();


                }
                if (i == R.id.routedetailfavourite_radioButton2) {
                    showSettingsAlert();
                }
                if (i == R.id.routedetailfavourite_radioButton3) {
                    showSettingsAlert();
                } else if (i == R.id.routedetailfavourite_radioButton4) {
                    showSettingsAlert();
                    // The toast text is fixed for each button and does not come from the intent
                    // extras read above.
                    Toast.makeText(getActivity(),
                            "you select: Titanium", Toast.LENGTH_SHORT).show();
                } else if (i == R.id.routedetailfavourite_radioButton5) {
                    showSettingsAlert();
                    Toast.makeText(getActivity(),
                            "you select: Jivraj Park", Toast.LENGTH_SHORT).show();
                } else if (i == R.id.routedetailfavourite_radioButton6) {
                    showSettingsAlert();
                    Toast.makeText(getActivity(),
                            "you select: Seema Hall", Toast.LENGTH_SHORT).show();
                } else if (i == R.id.routedetailfavourite_radioButton7) {
                    showSettingsAlert();
                    Toast.makeText(getActivity(),
                            "you select: Parimal Garden", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }


    /**
     * Opens the same dialog as a radio selection, for callers outside the radio listener.
     */
    public void init() {
        showSettingsAlert();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }


    /**
     * Each call builds and shows a new Dialog, and nothing here dismisses an earlier one.
     */
    public void showSettingsAlert() {

        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background leaves only the dialog_favourite layout's own
            // background visible, without the default window frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_favourite);
            dialog.show();
            Button btnYes = (Button) dialog.findViewById(R.id.dialog_btnok);

            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starting RouteDetailsNew and then finishing the host activity means that
                    // back navigation does not return to it.
                    Intent intent = new Intent(getActivity(),
                            RouteDetailsNew.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

        } catch (Exception ex) {
            // Any failure while building the dialog, such as a button id not found in the layout,
            // is printed and replaced by a toast instead of ending the tab.
            ex.printStackTrace();
            Toast.makeText(getActivity(), "Temporary some technical problem please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }
}
