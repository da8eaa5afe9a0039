/*
 * Runs a single-screen navigation shell. A content frame's fragment is swapped by five bottom
 * buttons, by an eleven-row drawer list, or by the direction callback. Every path that changes the
 * fragment first calls resetButtons to set all five buttons back to the app colour and enable
 * them. It then highlights and disables the button for the new screen, if there is one, so that
 * screen's button can't be pressed again. The drawer adapter takes titles from navigation_Title
 * and icons from a parallel array by row position. Some rows open dialogs, a share chooser or a
 * web page instead, and two rows check connectivity first.
 */
package com.syraren;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener{
    Toolbar tool;
    TextView titleText;
    FrameLayout frameLayout;
    /**
     * Holds the latest transaction. Each navigation begins a new one, because a committed
     * transaction can't be reused.
     */
    FragmentTransaction ft;
    android.support.v4.app.FragmentManager fragmentManager;
    LinearLayout homeBtn, findUsBtn, galleryBtn, aboutUsBtn, signUpBtn;
    DrawerLayout mdrawerLayout;
    RecyclerView drawerRecyclerView;
    List<String> navigation_Title;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    long backPressed;
    /**
     * Assigned each time the send-email dialog is built. The send button's listener reads them
     * when it is tapped.
     */
    TextInputEditText subjectEdit, messageEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mdrawerLayout = findViewById(R.id.mdrawerLayout);
        tool = findViewById(R.id.tool);
        titleText = findViewById(R.id.titleText);

        frameLayout = findViewById(R.id.home_frame);
        fragmentManager=getSupportFragmentManager();
        // The frame starts empty, so the first screen is added rather than replaced. HomeFragment
        // is what the user sees on launch.
        ft=fragmentManager.beginTransaction();
        ft.add(R.id.home_frame,new HomeFragment());
        ft.commit();

        homeBtn = findViewById(R.id.homeBtn);
        findUsBtn=findViewById(R.id.findUsBtn);
        galleryBtn = findViewById(R.id.galleryBtn);
        aboutUsBtn=findViewById(R.id.aboutUsBtn);
        signUpBtn=findViewById(R.id.signUpBtn);
        // All five buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        findUsBtn.setOnClickListener(HomeActivity.this);
        homeBtn.setOnClickListener(HomeActivity.this);
        galleryBtn.setOnClickListener(HomeActivity.this);
        aboutUsBtn.setOnClickListener(HomeActivity.this);
        signUpBtn.setOnClickListener(HomeActivity.this);

        // The adapter reads navigation_Title when the list is counted or bound. The list must
        // therefore be filled before the drawer rows are laid out.
        addDrawerRecyclerView();
        addDrawerToggleButton();
        addNavigationTitle();
    }

    @Override
    public void onClick(View view) {
        fragmentManager = getSupportFragmentManager();
        // Picks a branch by the clicked view's id. Each branch resets the buttons, marks the
        // tapped one dark green and disabled, sets the toolbar title and shows a new fragment
        // instance. Ids other than the five buttons change nothing.
        int layoutId = view.getId();
        if (R.id.homeBtn == layoutId) {
                resetButtons();
                homeBtn.setBackgroundColor(getResources().getColor(R.color.darkGreen));
                homeBtn.setEnabled(false);
                titleText.setText("home");
                // replace removes whatever fragment is in home_frame, so one screen shows at a
                // time. The transaction isn't added to the back stack, so back presses go to
                // onBackPressed instead of returning to the previous screen.
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.home_frame, new HomeFragment());
                ft.commit();
        }else if (R.id.findUsBtn == layoutId) {
                resetButtons();
                findUsBtn.setBackgroundColor(getResources().getColor(R.color.darkGreen));
                findUsBtn.setEnabled(false);
                titleText.setText("Find us");
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.home_frame, new FindusFragment());
                ft.commit();
        }else if (R.id.galleryBtn == layoutId) {
                resetButtons();
                galleryBtn.setBackgroundColor(getResources().getColor(R.color.darkGreen));
                galleryBtn.setEnabled(false);
                titleText.setText("Gallery");
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.home_frame, new GalleryFragment());
                ft.commit();
        }else if (R.id.aboutUsBtn == layoutId) {
                resetButtons();
                aboutUsBtn.setBackgroundColor(getResources().getColor(R.color.darkGreen));
                aboutUsBtn.setEnabled(false);
                titleText.setText("About us");
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.home_frame, new AboutUsFragment());
                ft.commit();
        }else if (R.id.signUpBtn == layoutId) {
                resetButtons();
                signUpBtn.setBackgroundColor(getResources().getColor(R.color.darkGreen));
                signUpBtn.setEnabled(false);
                titleText.setText("sign up");
                ft = fragmentManager.beginTransaction();
                ft.replace(R.id.home_frame, new SignUpFragment());
                ft.commit();
            }

    }

    /**
     * The index order here must match the icon array and the switch cases in the adapter. Index 0
     * is the question entry, 4 video, 6 the message dialog, 7 share and 10 the external page.
     * Adding or moving a title means updating all three places.
     */
    private void addNavigationTitle(){
         navigation_Title = new ArrayList<>();
        navigation_Title.add(getResources().getString(R.string.question));
        navigation_Title.add("Home");
        navigation_Title.add("Browse Photo Gallery");
        navigation_Title.add("Our Social Media");
        navigation_Title.add("Video Gallery");
        navigation_Title.add("Register");
        navigation_Title.add("Send Us Message/Email");
        navigation_Title.add("Share This App");
        navigation_Title.add("Media Coverage");
        navigation_Title.add("About Dr.Doe");
        navigation_Title.add("Developed By Team");
    }

    private void addDrawerRecyclerView() {
        drawerRecyclerView = findViewById(R.id.drawerRecyclerView);
        drawerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        drawerRecyclerView.setAdapter(new HomeRecyclerAdapter());
    }

    public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.MyViewHolder> {
         /**
          * Parallel to navigation_Title: images[i] is the icon for title i. If this array were
          * shorter than the title list, binding the extra rows would throw
          * ArrayIndexOutOfBoundsException.
          */
         int[] images = {R.drawable.question_icon, R.drawable.homeico, R.drawable.gallery, R.drawable.fb,
                R.drawable.video, R.drawable.register, R.drawable.envelope, R.drawable.share, R.drawable.videogall, R.drawable.about,R.drawable.developedby};

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed with attachToRoot false, so the row layout's own size
            // parameters are kept and the RecyclerView attaches the row itself.
            View v = LayoutInflater.from(HomeActivity.this).inflate(R.layout.recyclerview_itemlayout, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.textView.setText(navigation_Title.get(position));
            holder.imageView.setImageResource(images[position]);

            // A new listener is set on every bind and replaces the one from the holder's previous
            // row.
            holder.recycler_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentManager = getSupportFragmentManager();
                    // Example: tapping the third row gives position 2, which highlights the
                    // gallery button and shows GalleryFragment. Rows with no matching bottom
                    // button (0, 3, 4 and 8) only reset the buttons, so no button stays
                    // highlighted for those screens.
                    switch (position) {
                        case 0:
                                resetButtons();
                                ft = fragmentManager.beginTransaction();
                                ft.replace(R.id.home_frame, new QuestionFragment());
                                ft.commit();
                            break;
                        case 1:
                                resetButtons();
                                homeBtn.setBackgroundColor(getResources().getColor(R.color.darkGreen));
                                homeBtn.setEnabled(false);
                                ft = fragmentManager.beginTransaction();
                                ft.replace(R.id.home_frame, new HomeFragment());
                                ft.commit();

                            break;
                        case 2:
                                resetButtons();
                                galleryBtn.setBackgroundColor(getResources().getColor(R.color.darkGreen));
                                galleryBtn.setEnabled(false);
                                ft = fragmentManager.beginTransaction();
                                ft.replace(R.id.home_frame, new GalleryFragment());
                                ft.commit();
                            break;
                        case 3:
                                resetButtons();
                                ft = fragmentManager.beginTransaction();
                                ft.replace(R.id.home_frame, new SocialMediaFragment());
                                ft.commit();
                            break;
                        case 4:
                            // The video screen is shown only with a connected network. Otherwise a
                            // toast appears and the current screen and buttons stay as they were.
                            if (isInternetConnection()) {
                                resetButtons();
                                ft = fragmentManager.beginTransaction();
                                ft.replace(R.id.home_frame, new VideoFragment());
                                ft.commit();
                            } else {
                                Toast.makeText(HomeActivity.this, "Networkis not Available", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 5:
                            resetButtons();
                            signUpBtn.setBackgroundColor(getResources().getColor(R.color.darkGreen));
                            signUpBtn.setEnabled(false);
                            ft = fragmentManager.beginTransaction();
                            ft.replace(R.id.home_frame, new SignUpFragment());
                            ft.commit();

                            break;
                        case 6:
                            // Opens a dialog over the current screen without resetting buttons or
                            // changing the fragment.
                            addMessageEmailPopUp();
                            break;
                        case 7:
                            // Launches a chooser and leaves the fragment and buttons unchanged.
                            shareApp();
                            break;
                        case 8:
                            resetButtons();
                            ft = fragmentManager.beginTransaction();
                            ft.replace(R.id.home_frame, new MediaCoverageFragment());
                            ft.commit();
                            break;
                        case 9:
                            resetButtons();
                            aboutUsBtn.setBackgroundColor(getResources().getColor(R.color.darkGreen));
                            aboutUsBtn.setEnabled(false);
                            ft = fragmentManager.beginTransaction();
                            ft.replace(R.id.home_frame, new AboutUsFragment());
                            ft.commit();
                            break;
                        case 10:
                            if (isInternetConnection()){
                                // Starts a separate activity for the page rather than swapping the
                                // fragment, so the buttons keep their state.
                                WebViewActivity.open(HomeActivity.this, "SAMPLE STUDIO SOLUTION", "http://www.sample-studio.example");
                            }else {
                                Toast.makeText(HomeActivity.this, "Networkis not Available", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            break;
                    }
                    // Popup, share and external page entries, and the video entry offline, leave the
                    // current title unchanged
                    if (position != 6 && position != 7 && position!=10 && (position != 4 || isInternetConnection())) {
                        // Example: at position 4 with a network, the title becomes the video row's
                        // text. Offline, isInternetConnection returns false again and the title
                        // keeps its earlier value.
                        titleText.setText(navigation_Title.get(position));
                    }
                    // The drawer closes for every row, including those that only show a toast.
                    mdrawerLayout.closeDrawer(Gravity.START);
                }
            });

        }

        @Override
        public int getItemCount() {
            // The row count comes from the title list, so the icon array must be at least as long.
            return navigation_Title.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            ImageView imageView;
            LinearLayout recycler_item;
            /**
             * Looks up the row's three views once per holder, so each later bind reuses them
             * instead of searching the layout again.
             */
            MyViewHolder(View viewitem) {
                super(viewitem);
                imageView = viewitem.findViewById(R.id.navigation_icon);
                textView = viewitem.findViewById(R.id.navigation_text);
                recycler_item = viewitem.findViewById(R.id.recycler_item);
            }
        }
    }

    private void addDrawerToggleButton() {
        // Links the toolbar's navigation button to the drawer. syncState sets the icon to match
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mdrawerLayout, tool, R.string.drawer_open, R.string.drawer_close);
        mdrawerLayout.setDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, so a back press never exits while the drawer is showing.
        if (mdrawerLayout.isDrawerOpen(Gravity.START)){
            mdrawerLayout.closeDrawer(Gravity.START);
        }else {
            // A second back press within two seconds exits
            if (System.currentTimeMillis() - backPressed < 2000) {
                finish();
            } else {
                Toast.makeText(this, "Press Back To Exit", Toast.LENGTH_SHORT).show();
                // Only a press that shows the hint records the time. A press that exits needs
                // none.
                backPressed = System.currentTimeMillis();
            }
        }
    }

    /**
     * Returns true only when there is an active network and it reports being connected. A null
     * active network gives false.
     */
    public boolean isInternetConnection() {

        ConnectivityManager connectivityManager=(ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());

    }

    /**
     * Shows a dialog with message and email choices. Tapping either choice leaves this dialog
     * open. The cross button dismisses it.
     */
    public void addMessageEmailPopUp(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final  View v= LayoutInflater.from(this).inflate(R.layout.emailmessagepopup,null);

        TextView messageText=v.findViewById(R.id.messageText);
        TextView emailText=v.findViewById(R.id.emailText);
        ImageView crossbtn=v.findViewById(R.id.crossBtn);
        builder.setView(v);

        final AlertDialog dialog = builder.create();
        // create() builds the dialog's window, so the background can be set before show(). A
        // transparent background lets the inflated layout's own shape show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        crossbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to the SMS app. The dialog stays visible behind it.
                openSmsApp();
            }
        });

        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a second dialog on top of this one.
                addSendEmailPopUp();
            }
        });

    }

    /**
     * Puts all five bottom buttons back to the app colour and enables them. Every caller that
     * changes the fragment runs this first, then highlights at most one button.
     */
    private void resetButtons() {
        homeBtn.setBackgroundColor(getResources().getColor(R.color.colorApp));
        findUsBtn.setBackgroundColor(getResources().getColor(R.color.colorApp));
        galleryBtn.setBackgroundColor(getResources().getColor(R.color.colorApp));
        aboutUsBtn.setBackgroundColor(getResources().getColor(R.color.colorApp));
        signUpBtn.setBackgroundColor(getResources().getColor(R.color.colorApp));
        homeBtn.setEnabled(true);
        findUsBtn.setEnabled(true);
        galleryBtn.setEnabled(true);
        aboutUsBtn.setEnabled(true);
        signUpBtn.setEnabled(true);
    }

    private void openSmsApp(){
        // Opens the messaging app through an sms: URI addressed to a fixed number, with no message
        // body.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "5550100123", null)));

    }

    /**
     * Builds the email form dialog. Its edit fields are kept in activity fields so the send
     * listener can read them at tap time.
     */
    public void addSendEmailPopUp(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final  View v= LayoutInflater.from(this).inflate(R.layout.email_layout,null);
        subjectEdit=v.findViewById(R.id.subjectEdit);
        messageEdit=v.findViewById(R.id.messageEdit);
        Button send=v.findViewById(R.id.sendBtn);
        builder.setView(v);

        final  AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    String to = "contact@mail.example";
                    String subject = subjectEdit.getText().toString().trim();
                    String message = messageEdit.getText().toString().trim();
                    // The subject is checked before the message, so if both are blank only the
                    // subject hint appears. Because of trim, input made only of whitespace counts
                    // as blank.
                    if (subject.length() == 0) {
                        Toast.makeText(HomeActivity.this, "Please enter subject", Toast.LENGTH_SHORT).show();
                    } else if (message.length() == 0) {
                        Toast.makeText(HomeActivity.this, "Please enter message", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent email = new Intent(Intent.ACTION_SEND);
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
                        email.putExtra(Intent.EXTRA_SUBJECT, subject);
                        email.putExtra(Intent.EXTRA_TEXT, message);
                        // The message/rfc822 type limits the chooser to apps that handle email.
                        // The address goes in EXTRA_EMAIL as an array, as that extra requires.
                        email.setType("message/rfc822");
                        // The form dialog stays open after the chooser is launched.
                        startActivity(Intent.createChooser(email, "Choose an Email client :"));
                    }
            }
        });
    }

   private void shareApp(){
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "IKidney");
            String des = "Share ikidney app with your network and share information about Dr Alex Doe a kidney Transplant specialist";
            // The store link is built from the running package name, so it matches the installed
            // app's id.
            String url = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            // The description and the link are joined directly, with no separator, into one shared
            // text.
            i.putExtra(android.content.Intent.EXTRA_TEXT, des + url);
            // Any exception from building or starting the chooser is caught and ignored, which
            // leaves the current screen as it was.
            startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception e) {
        }
    }


    /**
     * Takes a View argument, the signature a layout onClick attribute calls. It has the same
     * effect as tapping the find-us button and uses the fragmentManager assigned in onCreate.
     */
    public void  direction(View view){
        resetButtons();
        findUsBtn.setBackgroundColor(getResources().getColor(R.color.darkGreen));
        findUsBtn.setEnabled(false);
        titleText.setText("Find us");
        ft = fragmentManager.beginTransaction();
        ft.replace(R.id.home_frame, new FindusFragment());
        ft.commit();

    }
}
