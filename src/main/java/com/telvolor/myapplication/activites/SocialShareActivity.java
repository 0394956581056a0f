/*
 * Presents the current trip held by the BusApiModel singleton and lets the user share it as text
 * through one of three channels. onCreate fills the trip fields and colors the running status. It
 * also fills a spinner with the stops after the currently selected stop, and choosing a stop
 * updates the arrival label. The Facebook icon, the WhatsApp row and the SMS row each call
 * makeText. makeText first writes the selected stop, arrival time, share type and today's date
 * back into the shared trip info and stores it through BusTripIO, then builds the message. When a
 * target app is missing, alertDialogForInstallApplication offers its store page.
 */
package com.telvolor.myapplication.activites;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.Constants.io.BusTripIO;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.adapter.StopListAdapterSimple;
import com.telvolor.myapplication.api.BusApiModel;
import com.telvolor.myapplication.api.been.BusTrackInfo;
import com.telvolor.myapplication.baseactivities.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SocialShareActivity extends BaseActivity implements View.OnClickListener {

    TextView text_nearbystation,text_running;
    ScrollView scrollView;
    private static ArrayList<Activity> activities = new ArrayList<Activity>();
    Spinner routesocialapp_spinner;
    /**
     * Names the share channel; makeText stores it in the trip info and the install dialog uses it
     * to pick the app name and store link.
     */
    public static enum ShareType{
        FACEBOOOK,
        MESSAGE,
        WHATSAPP
    }
    Intent intent;
    public SocialShareActivity() {}

    ImageView img_facebook;
    private TextView routedetails_city;
    private TextView routedetails__date;
    /**
     * Stops offered in the spinner, whose positions match the spinner's; onItemSelected and
     * makeText rely on this when indexing it. It is set to null when the selected stop is the last
     * one.
     */
    ArrayList<BusTrackInfo> busTrackInfos=new ArrayList<>();
    private ImageView btn_share;
    private ImageView btn_notification;
    private ImageView btn_filter;
    private ImageView btn_open_drawer;
    private RelativeLayout relLaySms;
    private RelativeLayout relLayWhatsApp;

    private TextView txtBusNo;
    private TextView txtArraiveAt;
    private TextView txtServiceType;
    private TextView txtTripFare;
    private TextView txtDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_social_share, contentFrameLayout);
        Toolbar toolbar =  findViewById(R.id.app_bar_toolbar_route_detail);
        setSupportActionBar(toolbar);
        if((getSupportActionBar()) != null) {
            TextView toolbar_text=(TextView)findViewById(R.id.txt_toolbar_title);
            toolbar_text.setTextSize(18);
            toolbar_text.setText(getResources().getString(R.string.route));
             // The share and notification buttons are found inside the toolbar and hidden here;
             // their click listeners are still attached further down.
             btn_share=(ImageView)toolbar.findViewById(R.id.btn_share);
           btn_notification=(ImageView)toolbar.findViewById(R.id.btn_notification);
            btn_open_drawer=(ImageView)findViewById(R.id.btn_open_drawer);
            btn_share.setVisibility(View.GONE);
            btn_notification.setVisibility(View.GONE);
            btn_open_drawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDrawer();
                }
            });

            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(this,R.color.graycloud), PorterDuff.Mode.SRC_ATOP);
            (getSupportActionBar()).setHomeAsUpIndicator(upArrow);;
            (getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }
        text_running=(TextView)findViewById(R.id.textView_running);
        routedetails_city=(TextView)findViewById(R.id.routedetails_city);
        txtBusNo=(TextView)findViewById(R.id.txtBusNo);
        txtArraiveAt=(TextView)findViewById(R.id.txtArraiveAt);
        txtServiceType=(TextView)findViewById(R.id.txtServiceType);
        txtTripFare=(TextView)findViewById(R.id.txtTripFare);
        txtDistance=(TextView)findViewById(R.id.txtDistance);

        // Appending "" turns a null getter result into the text null instead of failing; fare and
        // distance get their Rs and km units the same way.
        routedetails_city.setText(BusApiModel.getInstatnce().getTripInfo().getRoutName()+"");
        txtBusNo.setText(BusApiModel.getInstatnce().getTripInfo().getBusNo()+"");
        txtServiceType.setText(BusApiModel.getInstatnce().getTripInfo().getServiceType()+"");
        txtTripFare.setText(BusApiModel.getInstatnce().getTripInfo().getFare() +" Rs");
        txtDistance.setText(BusApiModel.getInstatnce().getTripInfo().getDistance() +" km");


        routedetails__date=(TextView)findViewById(R.id.routedetails__date);
        // Calendar.MONTH is zero-based, so 1 is added: day 5 of month index 2 shows as 5/3/
        // followed by the year, with no zero padding.
        routedetails__date.setText(("" +
                Calendar.getInstance().get(Calendar.DATE) + "/" +
                ((Calendar.getInstance().get(Calendar.MONTH)) + 1)
                + "/" + Calendar.getInstance().get(Calendar.YEAR))
        );


        text_running.setText(BusApiModel.getInstatnce().getTripInfo().getBusRunningStatus()+"");
        // A null or blank status is shown as Running in the running color. The value scheduled, in
        // any case, gets the scheduled color, and every other value gets running_clo.
        if(BusApiModel.getInstatnce().getTripInfo().getBusRunningStatus() != null && BusApiModel.getInstatnce().getTripInfo().getBusRunningStatus().trim().length() !=0){
            if(BusApiModel.getInstatnce().getTripInfo().getBusRunningStatus().equalsIgnoreCase("scheduled")) {
                text_running.setTextColor(ContextCompat.getColor(this,R.color.scheduled));
            }else {
                text_running.setTextColor(ContextCompat.getColor(this,R.color.running_clo));
            }
        }else{
            text_running.setTextColor(ContextCompat.getColor(this,R.color.running));
            text_running.setText("Running");
        }


        scrollView=(ScrollView)findViewById(R.id.scrollview);
        routesocialapp_spinner=(Spinner)findViewById(R.id.routesocialapp_spinner);


        // cunt ends as the index of the first stop marked selected, or -1 when none is.
        int cunt=-1;
        if(BusApiModel.getInstatnce().getBusTrackInfos()!=null && BusApiModel.getInstatnce().getBusTrackInfos().size()!=0){
            for(int i=0;i<BusApiModel.getInstatnce().getBusTrackInfos().size();i++){
                if(BusApiModel.getInstatnce().getBusTrackInfos().get(i).isSelected()){
                    cunt=i;
                    break;
                }
            }
            // Only stops after the selected one are offered: with five stops and index 2 selected,
            // stops 3 and 4 are copied. With no selection every stop is copied. When the last stop
            // is selected nothing lies ahead, so the list becomes null and the spinner gets an
            // empty adapter. If the model has no stops, the list stays empty and no adapter is
            // set.
            if(cunt != BusApiModel.getInstatnce().getBusTrackInfos().size() -1){
                if(cunt != -1){
                    for (int i = cunt + 1 ; i<BusApiModel.getInstatnce().getBusTrackInfos().size();i++){
                        busTrackInfos.add(BusApiModel.getInstatnce().getBusTrackInfos().get(i));
                    }
                }else{
                    busTrackInfos.addAll(BusApiModel.getInstatnce().getBusTrackInfos());
                }
                routesocialapp_spinner.setAdapter(new StopListAdapterSimple(SocialShareActivity.this,busTrackInfos));
                // Picking a stop updates the arrival label, preferring the estimated time and
                // falling back to arriveAt when it is null or blank.
                routesocialapp_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                        if(busTrackInfos.get(pos).getEstArriTime() !=null && busTrackInfos.get(pos).getEstArriTime().trim().length() !=0){
                            // If getDdMmYyyyFormat throws, the raw time string is shown unchanged.
                            try{
                                txtArraiveAt.setText(AppUtill.getDdMmYyyyFormat(busTrackInfos.get(pos).getEstArriTime()));
                            }catch (Exception e){
                                txtArraiveAt.setText(busTrackInfos.get(pos).getEstArriTime());
                            }
                        }else{
                            try{
                                txtArraiveAt.setText(AppUtill.getDdMmYyyyFormat(busTrackInfos.get(pos).getArriveAt()));
                            }catch (Exception e){
                                txtArraiveAt.setText(busTrackInfos.get(pos).getArriveAt());
                            }
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });


            }else{
                busTrackInfos=null;
                routesocialapp_spinner.setAdapter(new StopListAdapterSimple(SocialShareActivity.this,(new ArrayList<>())));
            }

        }



        img_facebook=(ImageView) findViewById(R.id.routedetails_facebook);
        img_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // makeText runs here while the intent is built, so the trip is recorded before the
                // app lookup below, even when no matching activity is found.
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, makeText(ShareType.FACEBOOOK));
                PackageManager pm = v.getContext().getPackageManager();
                // Every activity accepting a plain-text ACTION_SEND is listed, and the first whose
                // class name contains facebook is launched directly by setting its component, so
                // no chooser appears.
                List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
                ResolveInfo app;
                boolean isInstalled=false;
                for(int i = 0; i < activityList.size(); i++){
                    app = activityList.get(i);
                    if(app.activityInfo.name.contains("facebook")){
                        isInstalled=true;
                        final ActivityInfo activity = app.activityInfo;
                        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                        shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        shareIntent.setComponent(name);
                        v.getContext().startActivity(shareIntent);
                        break;
                    }

                }
                // No matching activity means the app is treated as not installed, and the install
                // prompt is shown.
                if(!isInstalled){
                    alertDialogForInstallApplication(ShareType.FACEBOOOK);
                }
            }
        });

        relLayWhatsApp=(RelativeLayout)findViewById(R.id.relLayWhatsApp);
        relLayWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWhatsAppMessage();
            }
        });


        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens this screen as a fresh instance and closes the current one, so the
                // spinner and labels are rebuilt from the model.
                startActivity(new Intent(SocialShareActivity.this, SocialShareActivity.class));
                finish();
            }


        });
        btn_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to SetNotificationActivity and closes this screen, so going back does not
                // return here.
                startActivity(new Intent(SocialShareActivity.this, SetNotificationActivity.class));
                finish();
            }

        });

        relLaySms=(RelativeLayout)findViewById(R.id.relLaySms);
        relLaySms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendsms(view);
            }
        });


    }

    /**
     * Builds a yes/no prompt whose title is Facebook for FACEBOOOK and WhatsApp otherwise; YES
     * opens the store page through a market: URI and NO only dismisses. Any failure while building
     * or showing the dialog is printed and ignored.
     */
    private void alertDialogForInstallApplication(final ShareType shareType){
       try{
           AlertDialog.Builder alertBox = new AlertDialog.Builder(SocialShareActivity.this);
           alertBox.setTitle((shareType==ShareType.FACEBOOOK?"Facebook":"WhatsApp") +" is not installed in your device.");
           alertBox.setMessage("Do you want to install?");

           alertBox.setPositiveButton("YES", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface arg0, int arg1) {
                   if(shareType==ShareType.FACEBOOOK){
                       startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.facebook.orca")));
                   }else if(shareType==ShareType.WHATSAPP){
                       startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.whatsapp")));
                   }
                   arg0.cancel();
               }
           });
           alertBox.setNegativeButton("NO", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface arg0, int arg1) {
                   arg0.cancel();
               }
           });
           alertBox.show(); }catch(Exception e){
           e.printStackTrace();
       }
    }


    /**
     * The side effects come first. The share type is written into the shared trip info. For a
     * non-empty stop list, so are the spinner's current stop name and its arrival time, estimated
     * if present and arriveAt otherwise. When the list is null or empty those fields keep whatever
     * values they already had. The trip is then stamped with today's date as d/m/year and written
     * through BusTripIO, the class ShareHistoryActivity reads its list from, before any text is
     * assembled.
     */
    private String makeText(ShareType shareType){
        BusApiModel.getInstatnce().getTripInfo().setShareType(shareType);
        if(busTrackInfos != null && busTrackInfos.size() !=0){
            BusApiModel.getInstatnce().getTripInfo().setStationName(busTrackInfos.get(routesocialapp_spinner.getSelectedItemPosition()).getLocationName()+"");
            if(busTrackInfos.get(routesocialapp_spinner.getSelectedItemPosition()).getEstArriTime() !=null && busTrackInfos.get(routesocialapp_spinner.getSelectedItemPosition()).getEstArriTime().trim().length() !=0){
                BusApiModel.getInstatnce().getTripInfo().setArrivalTime(busTrackInfos.get(routesocialapp_spinner.getSelectedItemPosition()).getEstArriTime());
            }else{
                BusApiModel.getInstatnce().getTripInfo().setArrivalTime(busTrackInfos.get(routesocialapp_spinner.getSelectedItemPosition()).getArriveAt());
            }
        }
        Calendar cal=Calendar.getInstance();
        final String sharedOnDate =  cal.get(Calendar.DATE)+"/"+(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR);
        BusApiModel.getInstatnce().getTripInfo().setSharedOn(sharedOnDate);
        BusTripIO.getInstance(SocialShareActivity.this).writeBusTripInfoForShareTrip(BusApiModel.getInstatnce().getTripInfo());
        // One labelled line per field. A null or blank bus number or service type becomes To be
        // declared, while other null fields print as null. Any exception returns an empty string,
        // which the caller then shares as empty text.
        StringBuffer shareText=new StringBuffer();
        try{
             shareText = shareText.append("Route Name :"+BusApiModel.getInstatnce().getTripInfo().getRoutName()+"\n");
            String bu_no=BusApiModel.getInstatnce().getTripInfo().getBusNo();
            shareText = shareText.append("Bus No :"+(bu_no==null ||bu_no.trim().length()==0?"To be declared":bu_no)+"\n");
            shareText = shareText.append("Station Name : "+BusApiModel.getInstatnce().getTripInfo().getStationName()+"\n");
            String serviceType_NO=BusApiModel.getInstatnce().getTripInfo().getServiceType();
            shareText = shareText.append("Service type :"+(serviceType_NO==null ||serviceType_NO.trim().length()==0?"To be declared":serviceType_NO)+"\n");
            shareText = shareText.append("ETA :"+BusApiModel.getInstatnce().getTripInfo().getArrivalTime()+"\n");
            shareText = shareText.append("Shared On: "+sharedOnDate+"\n");
            shareText = shareText.append("Thank you for using GSRTC service.");


        }catch(Exception e){
            e.printStackTrace();
            return "";
        }
        return shareText.toString();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which skips the
     * share and shows the install prompt; makeText, and so the recorded share, only happens when
     * the app is present.
     */
    public void sendWhatsAppMessage(){
        PackageManager pm=getPackageManager();
        try {

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp");

            waIntent.putExtra(Intent.EXTRA_TEXT,  makeText(ShareType.WHATSAPP));
            // The chooser only lists activities from the package set on the intent above.
            startActivity(Intent.createChooser(waIntent, "Share using"));

        } catch (PackageManager.NameNotFoundException e) {
            alertDialogForInstallApplication(ShareType.WHATSAPP);

        }
    }

    /**
     * Opens a messaging screen with the share text in the sms_body extra; a failure to start it is
     * printed and ignored.
     */
    public void sendsms(View v) {

        try {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"+"+91 9999999999"));
            smsIntent.putExtra("sms_body",  makeText(ShareType.MESSAGE));
            smsIntent.setType("vnd.android-dir/mms-sms");
            startActivity(smsIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {

        }
          }

    /**
     * Back only finishes this screen, without calling the superclass implementation.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed, which finishes the screen; all other items are left to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }



}
