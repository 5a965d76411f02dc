/*
 * Shows images full screen in a ViewPager, chosen by the showmode extra. Mode "1" parses the
 * photoObject extra as a PhotoObject and pages through the image of each photo_list entry. Mode
 * "2" parses the same extra as a BigEvent, pages through its cover_url list and opens at the page
 * given by the current extra, which defaults to 0. Each page is a PhotoView filled by Glide, and
 * tapping the picture or its surrounding layout finishes the activity.
 */
package com.sj33333.yimentong.hotchat_app.Mvp

import android.content.Context
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.gson.Gson
import com.sj33333.yimentong.hotchat_app.BaseActivity
import com.sj33333.yimentong.hotchat_app.Model.BigEvent
import com.sj33333.yimentong.hotchat_app.Model.PhotoObject
import com.sj33333.yimentong.hotchat_app.R

 class PictureShowActivity:BaseActivity(){
    override fun setLayoutID(): Int {
        return R.layout.activity_pictureshow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the status bar for the whole window while the pictures are shown.
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun setView() {
        // If showmode is neither "1" nor "2", or is absent, no adapter is set and the pager stays
        // empty.
        if (intent.getStringExtra("showmode") == "1"){

            var str = intent.getStringExtra("photoObject")
            val gson = Gson()
            val photoObject = gson.fromJson<PhotoObject>(str,PhotoObject::class.java)
            // Keeps only the image strings, in photo_list order.
            var list: MutableList<String>? = photoObject.photo_list.map { it.image }.toMutableList()

            findViewById<ViewPager>(R.id.vp_picture).adapter = PictureAdapter(list!!)
        }
        if (intent.getStringExtra("showmode") == "2"){

            var str = intent.getStringExtra("photoObject")
            val gson = Gson()
            val photoObject = gson.fromJson<BigEvent>(str,BigEvent::class.java)
            var list = photoObject.cover_url

            findViewById<ViewPager>(R.id.vp_picture).adapter = PictureAdapter(list)

            // Runs after the adapter is attached, so the pager knows how many pages exist before
            // it moves to the requested one.
            findViewById<ViewPager>(R.id.vp_picture).currentItem = intent.getIntExtra("current",0)
        }
    }
     inner class PictureAdapter(internal var mList:List<String>) : PagerAdapter(){
         internal var mInflater:LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
         override fun isViewFromObject(view: View, `object`: Any): Boolean {
             // instantiateItem returns the page view itself as its key, so an identity check
             // matches each page to its key.
             return view === `object`
         }

         override fun getCount(): Int {
             return mList.size
         }

         override fun instantiateItem(container: ViewGroup, position: Int): Any {
             // The page is inflated with no parent and added to the container by hand below, and
             // destroyItem later removes that same view.
             val view = mInflater.inflate(R.layout.item_picturelist_patrol,null)
             // This id comes from the h5 module's R class, not from the app's own R.
             view.findViewById<RelativeLayout>(com.sj33333.yimentong.hotapp.h5.R.id.rl).setOnClickListener(object : View.OnClickListener {
                 override fun onClick(v: View?) {
                     finish()
                 }
             })
             val iv = view.findViewById<PhotoView>(R.id.iv_picture)
             iv.setOnClickListener(object : View.OnClickListener {
                 override fun onClick(p0: View?) {
                     finish()
                 }

             })
             // The activity is the Glide context, so loading follows the activity's lifecycle, and
             // the page's position selects the URL.
             Glide.with(this@PictureShowActivity).load(mList.get(position)).into(iv)
             container.addView(view)
             return view
         }

         override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
             container.removeView(`object` as View)
         }
     }
}
