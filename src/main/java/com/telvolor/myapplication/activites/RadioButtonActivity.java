/*
 * Shows up to three gender radio groups in separate layouts, and on a button press checks that
 * each shown group has a selection. Each layout's tag holds the text Gone or Visible and mirrors
 * its visibility, because CheckGneder picks the groups to test from the tags, not from the views.
 * onCreate marks all three layouts visible, so the three-group case is the one that applies.
 */
package com.telvolor.myapplication.activites;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.telvolor.myapplication.R;

public class RadioButtonActivity extends Activity {

    RadioButton male_selector_p1,female_selector_p1,male_selector_p2,female_selector_p2,
            male_selector_p3,female_selector_p3;
    Button checkBtn;
    LinearLayout layout1,layout2,layout3;

    RadioGroup rdGroup1,rdGroup2,rdGroup3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_button);

        checkBtn=findViewById(R.id.checkBtn);

        layout1 = (LinearLayout) findViewById(R.id.layout1);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        layout3 = (LinearLayout) findViewById(R.id.layout3);

        // Tags start as Gone so they match the layouts before the loop below shows them.
        layout1.setTag("Gone");
        layout2.setTag("Gone");
        layout3.setTag("Gone");

        rdGroup1 = (RadioGroup) findViewById(R.id.rdGroup1);
        rdGroup2 = (RadioGroup) findViewById(R.id.rdGroup2);
        rdGroup3 = (RadioGroup) findViewById(R.id.rdGroup3);


        // Each pass handles one index, so after the loop all three layouts and their tags are
        // Visible.
        for(int p=0;p<3;p++){
            if(p==0){
                layout1.setVisibility(View.VISIBLE);
                layout1.setTag("Visible");
            }else if(p==1){
                layout2.setVisibility(View.VISIBLE);
                layout2.setTag("Visible");
            }else if(p==2){
                layout3.setVisibility(View.VISIBLE);
                layout3.setTag("Visible");
            }
        }
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(CheckGneder()){
                    Toast.makeText(RadioButtonActivity.this, "Ok", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(RadioButtonActivity.this, "Check Gender", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Takes the first index whose tag pattern matches (the first one, two or three layouts
     * visible) and requires every group in that case to have a checked button;
     * getCheckedRadioButtonId returns -1 when none is checked. Example with all three visible: p 0
     * and 1 fail their patterns, p 2 reads groups 1 to 3, and an unchecked group 2 gives -1 and
     * false. If no pattern matches, the result stays true.
     */
    public boolean CheckGneder() {

        boolean RadioType=true;
        for(int p=0;p<3;p++){
            if(p==0&& TextUtils.equals(layout1.getTag().toString(),"Visible")
                    && TextUtils.equals(layout2.getTag().toString(),"Gone")
                    && TextUtils.equals(layout3.getTag().toString(),"Gone")){
                int selectedId1 = rdGroup1.getCheckedRadioButtonId();
                // Each case shows the checked ID of its last group in a toast before the result is
                // set.
                Toast.makeText(this, "1 : "+selectedId1, Toast.LENGTH_SHORT).show();
                RadioType= selectedId1 != -1;
                break;
            }else if(p==1&& TextUtils.equals(layout1.getTag().toString(),"Visible")
                    && TextUtils.equals(layout2.getTag().toString(),"Visible")
                    && TextUtils.equals(layout3.getTag().toString(),"Gone")){
                int selectedId1 = rdGroup1.getCheckedRadioButtonId();
                int selectedId2= rdGroup2.getCheckedRadioButtonId();

                Toast.makeText(this, "2 : "+selectedId2, Toast.LENGTH_SHORT).show();
                RadioType=selectedId1 != -1 && selectedId2!= -1 ;
                break;
            }else if(p==2&& TextUtils.equals(layout1.getTag().toString(),"Visible")
                    && TextUtils.equals(layout2.getTag().toString(),"Visible")
                    && TextUtils.equals(layout3.getTag().toString(),"Visible")){
                int selectedId1 = rdGroup1.getCheckedRadioButtonId();
                int selectedId2= rdGroup2.getCheckedRadioButtonId();
                int selectedId3= rdGroup3.getCheckedRadioButtonId();
                Toast.makeText(this, "3 : "+selectedId3, Toast.LENGTH_SHORT).show();
                RadioType=selectedId1 != -1 && selectedId2 != -1 && selectedId3 != -1 ;
                break;
            }

        }
        return RadioType;
    }

}
