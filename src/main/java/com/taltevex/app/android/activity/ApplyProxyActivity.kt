/*
 * Builds a proxy-application form at runtime from a server description and submits the user's
 * answers back. initData fetches the apply_proxy endpoint. It either fills a fixed "cannot apply"
 * panel, or walks a list of sections and adds one row of views per item to the container,
 * recording each input widget in beans. Choice rows open ChioceActivity, and their picks come back
 * through onActivityResult into the schoolRegion, schoolName and entranceTime views. Image rows
 * open the gallery, and uploadImg stores the server's retval. The submit button validates beans in
 * order, then posts one parameter per bean to the item's form_url.
 */
package com.taltevex.app.android.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.taltevex.app.android.R
import com.taltevex.app.android.abstraction.BaseActivity
import com.taltevex.app.android.bean.ApplyProxy
import com.taltevex.app.android.bean.Meta
import com.taltevex.app.android.bean.UploadImg
import com.taltevex.app.android.framework.http.HttpClient
import com.taltevex.app.android.framework.http.callback.JsonResponseCallback
import com.taltevex.app.android.framework.http.callback.ResponseCallback
import com.taltevex.app.android.framework.http.json.JsonUtils
import com.taltevex.app.android.framework.http.request.RequestBuilder
import com.taltevex.app.android.framework.image.ImageLoader2
import com.taltevex.app.android.framework.image.listener.ImageLoadListener
import com.taltevex.app.android.navigation.Navigator
import com.taltevex.app.android.util.ColorUtils
import com.taltevex.app.android.util.DisplayUtil
import com.taltevex.app.android.util.ImageUtil
import com.taltevex.app.android.util.StringUtils
import com.taltevex.app.android.util.ToastUtil
import com.taltevex.app.android.view.LoadingDialog
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList

/**
 * 申请代理
 */
class ApplyProxyActivity : BaseActivity() {
    /**
     * Shown while the form description loads and while an image uploads; each network callback
     * dismisses it before touching views.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Every generated row, divider and strip is appended here in the order the sections arrive, so
     * the server's order is the on-screen order.
     */
    private var container: LinearLayout? = null
    private var back: ImageView? = null
    /**
     * This scroll view and applyProxyFalse are alternatives: initData shows exactly one of them,
     * depending on meta.apply_enabled.
     */
    private var applyProxyTrue: ScrollView? = null
    private var applyProxyFalse: LinearLayout? = null
    private var helpInfo: TextView? = null
    private var taskInfo: TextView? = null
    /**
     * Action label in the "cannot apply" panel; hidden when the server sends no button_title.
     */
    private var taskButtonTitle: TextView? = null
    private var taskTitle: TextView? = null
    private var title: TextView? = null
    private var titleTitle: TextView? = null

    /**
     * The next three fields point at the value TextViews of choice rows, keyed by form_field. They
     * stay null unless a matching row was built, so onActivityResult depends on initData having
     * finished.
     */
    private var schoolName: TextView? = null
    private var schoolRegion: TextView? = null
    private var entranceTime: TextView? = null
    /**
     * Taken from the upload_image item's upload_to while building; uploadImg posts the picked
     * image here.
     */
    private var uploadUrl: String? = null
    /**
     * The upload tile whose background uploadImg replaces with the picked bitmap.
     */
    private var uploadImgView: TextView? = null
    /**
     * Request code for the gallery pick, matched in onActivityResult; choice results are matched
     * on request code 0 instead.
     */
    private val galleryCode = 1001

    /**
     * One entry per input-like item (choice, input, upload_image, text_area) in build order;
     * submit validates and posts them in this order.
     */
    private var beans: MutableList<ApplyProxyBean> = ArrayList<ApplyProxyBean>()

    /**
     * Id of the region picked last, passed to the school chooser so it can list schools for that
     * region; empty until a region is chosen.
     */
    private var regionId: String = ""

    /**
     * Server-side reference of the uploaded image. It is seeded from an existing field_value,
     * replaced after each upload, and sent as the upload_image field on submit.
     */
    private var retval: String? = ""


    /**
     * Binds the static header and panels, sets the header text, then starts the network load that
     * builds the form.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_applyproxy)
        initWindow()

        loadingDialog = LoadingDialog(context)
        container = findViewById<View>(R.id.container) as LinearLayout
        back = findViewById<View>(R.id.back) as ImageView
        back!!.setOnClickListener { finish() }
        applyProxyTrue = findViewById<View>(R.id.apply_enabled_true) as ScrollView
        applyProxyFalse = findViewById<View>(R.id.apply_enabled_false) as LinearLayout
        helpInfo = findViewById<View>(R.id.help_info) as TextView
        taskInfo = findViewById<View>(R.id.task_info) as TextView
        taskButtonTitle = findViewById<View>(R.id.task_button_title) as TextView
        taskTitle = findViewById<View>(R.id.task_title) as TextView
        title = findViewById<View>(R.id.title) as TextView
        titleTitle = findViewById<View>(R.id.title_title) as TextView
        // The caller may pass a "title" extra; without it the header falls back to the fixed "申请"
        // text.
        if (intent.hasExtra("title")) {
            titleTitle!!.text = StringUtils.nullToEmpty(intent
                    .getStringExtra("title"))
        } else {
            titleTitle!!.text = "申请"
        }
        // All form rows are created asynchronously inside this call's success callback, so the
        // fields filled there are null until the response arrives.
        initData()
    }

    /**
     * Fetches the form description and builds the screen from it. The response has a meta object
     * with apply_enabled. When that is false, results is one object describing why the user cannot
     * apply. When it is true, results is an array of sections, each an array of items whose
     * form_type selects the widgets to add.
     */
    private fun initData() {
        // Shown here and dismissed at the start of both callbacks.
        loadingDialog!!.show()
        HttpClient.with<Any, InputStream>(context).get().url("https://api.app.example/api/proxy/v1/apply_proxy").execute(object :
            JsonResponseCallback() {
            override fun onSuccess(code: Int, response: String) {
                try {
                    // Dismissed before parsing so that a malformed response, caught at the bottom,
                    // does not leave the dialog up.
                    loadingDialog!!.dismiss()
                    val obj = JSONObject(response)
                    // getBoolean throws if meta or apply_enabled is missing, which sends control
                    // to the outer catch, leaving both panels as the layout defines them.
                    if (!obj.getJSONObject("meta").getBoolean("apply_enabled")) { // 不能申请
                        applyProxyFalse!!.visibility = View.VISIBLE
                        applyProxyTrue!!.visibility = View.GONE
                        // Here results is parsed as a single object rather than the section array
                        // used in the other branch.
                        val result = JsonUtils.fromJson(obj.getString("results"), ApplyProxy.ResultsBeanFalse::class.java)
                        helpInfo!!.text = result!!.help_info
                        taskInfo!!.text = result.task!!.info
                        // The button appears only when the server gives it a title; tapping it
                        // hands task.url to Navigator.
                        if (!TextUtils.isEmpty(result.task!!.button_title)) {
                            taskButtonTitle!!.text = result.task!!.button_title
                            taskButtonTitle!!.setOnClickListener {
                                Navigator.open(context, result.task!!.url)
                            }
                        } else {
                            taskButtonTitle!!.visibility = View.GONE
                        }
                        taskTitle!!.text = result.task!!.title
                        title!!.text = result.title
                    } else { //能申请
                        applyProxyFalse!!.visibility = View.GONE
                        applyProxyTrue!!.visibility = View.VISIBLE
                        // For example [[title, choice], [input, submit_button]] yields two
                        // sections; each becomes a block followed by a grey strip.
                        val jsonArray = obj.getJSONArray("results")
                        // Each inner element is a JSON object string turned into a ResultsBean,
                        // keeping the section and item order of the response.
                        val sections: List<List<ApplyProxy.ResultsBean>> = (0 until jsonArray.length()).map { i ->
                            val array = jsonArray.getJSONArray(i)
                            (0 until array.length()).map {
                                JsonUtils.fromJson(array.getString(it), ApplyProxy.ResultsBean::class.java)
                            }
                        }

                        // Rebuilt from scratch for this response, so only widgets created below
                        // take part in validation and submission.
                        beans = ArrayList<ApplyProxyBean>()

                        // For each item, the form_type checks run one after another; a type that
                        // matches none of them adds nothing to the screen.
                        for (i in 0 until sections.size) {
                            for (j in 0 until sections[i].size) {
                                // A title item is a centred block with one TextView per content
                                // entry; it adds no bean, so it is never validated or submitted.
                                if (sections[i][j].form_type == "title") {
                                    val layout = LinearLayout(context)
                                    layout.orientation = LinearLayout.VERTICAL
                                    layout.gravity = Gravity.CENTER
                                    // ColorUtils turns the server's colour strings into colour
                                    // ints.
                                    layout.setBackgroundColor(ColorUtils.parseColor(sections[i][j].background_color))
                                    for (t in 0 until sections[i][j].contents.size) {
                                        val text = TextView(context)
                                        text.text = sections[i][j].contents[t].label
                                        text.setTextColor(ColorUtils.parseColor(sections[i][j].contents[t].font_color))
                                        text.textSize = sections[i][j].contents[t].font_size.toFloat()
                                        val textPaint = text.paint
                                        textPaint.isFakeBoldText = sections[i][j].contents[t].bold
                                        // Every label in the block gets the item's horizontal and
                                        // vertical padding, converted from dp to pixels.
                                        text.setPadding(DisplayUtil.dp2px(context, sections[i][j].horizontal_padding), DisplayUtil.dp2px(context, sections[i][j].vertical_padding), DisplayUtil.dp2px(context, sections[i][j].horizontal_padding), DisplayUtil.dp2px(context, sections[i][j].vertical_padding))
                                        text.gravity = Gravity.CENTER
                                        layout.addView(text)
                                    }
                                    container!!.addView(layout)
                                    // The optional 1dp divider below an item is controlled per
                                    // item by bottom_line.
                                    if (sections[i][j].bottom_line) {
                                        val line = View(context)
                                        val paramsLine = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 1f))
                                        line.setBackgroundColor(ColorUtils.parseColor("#f5f5f5"))
                                        line.layoutParams = paramsLine
                                        container!!.addView(line)
                                    }
                                }


                                // A choice item is a 50dp row: title on the left, a weighted
                                // spacer, the current value, and a right arrow. Tapping it opens
                                // ChioceActivity, whose result comes back through
                                // onActivityResult.
                                if (sections[i][j].form_type == "choice") {
                                    val layout = LinearLayout(context)
                                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 50f))
                                    layout.setBackgroundColor(ColorUtils.parseColor("#ffffff"))
                                    layout.layoutParams = params
                                    layout.orientation = LinearLayout.HORIZONTAL
                                    layout.gravity = Gravity.CENTER_VERTICAL
                                    layout.setPadding(DisplayUtil.dp2px(context, 15f), 0, DisplayUtil.dp2px(context, 15f), 0)

                                    // This local title shadows the activity's title field, so the
                                    // header TextView is not changed here.
                                    val title = TextView(context)
                                    title.textSize = 15f
                                    title.setTextColor(ColorUtils.parseColor("#333333"))
                                    title.text = sections[i][j].title
                                    layout.addView(title)

                                    // A zero-size view with weight 1 takes up the free width and
                                    // pushes the value and arrow to the right edge.
                                    val view = View(context)
                                    val paramsView = LinearLayout.LayoutParams(0, 0)
                                    paramsView.weight = 1f
                                    view.layoutParams = paramsView
                                    layout.addView(view)

                                    val text = TextView(context)
                                    text.textSize = 15f
                                    text.setTextColor(ColorUtils.parseColor("#333333"))
                                    // Starts with the server's current value; a later pick
                                    // replaces this text and, for region and school, also sets the
                                    // tag that submit sends.
                                    text.text = sections[i][j].field_value
                                    text.setPadding(0, 0, DisplayUtil.dp2px(context, 10f), 0)
                                    layout.addView(text)

                                    val img = ImageView(context)
                                    img.setBackgroundDrawable(context.resources.getDrawable(R.drawable.arrow_right))
                                    layout.addView(img)

                                    // Keeps the value view for onActivityResult. If two items
                                    // share a form_field, the later one wins.
                                    if (sections[i][j].form_field == "school_region") {//地区
                                        schoolRegion = text
                                    } else if (sections[i][j].form_field == "school_name") {//学校名称
                                        schoolName = text
                                    } else if (sections[i][j].form_field == "entrance_time") {//入学时间
                                        entranceTime = text
                                    }
                                    // Kotlin gives each loop iteration its own i and j, so every
                                    // listener reads the item it was built for.
                                    layout.setOnClickListener {
                                        // A disabled choice still shows its value but ignores
                                        // taps.
                                        if (!sections[i][j].disabled) {
                                            if (sections[i][j].form_field == "school_region") {
                                                ChioceActivity.startForSource(context, "region")
                                            } else if (sections[i][j].form_field == "school_name") {
                                                // Passes the region chosen so far; before any region
                                                // pick regionId is empty.
                                                ChioceActivity.startForCity(context, "school_name", regionId)
                                            } else if (sections[i][j].form_field == "entrance_time") {
                                                // The options for entrance time are the titles of
                                                // the item's fields list, passed in their listed
                                                // order.
                                                val fields = sections[i][j].fields
                                                val titles = ArrayList<String>()
                                                for (index in 0 until fields!!.size) {
                                                    titles.add(sections[i][j].fields!![index].title!!)
                                                }
                                                ChioceActivity.startWithFields(context, "entrance_time", titles)
                                            }
                                        }
                                    }

                                    // The bean keeps the value TextView itself, so submit reads
                                    // whatever text or tag it has at submit time.
                                    val bean = ApplyProxyBean()
                                    bean.id = sections[i][j].field_id
                                    bean.value = text
                                    bean.title = sections[i][j].title
                                    bean.enableEmpty = sections[i][j].enable_empty
                                    bean.formField = sections[i][j].form_field
                                    beans.add(bean)
                                    container!!.addView(layout)
                                    if (sections[i][j].bottom_line) {
                                        val line = View(context)
                                        val paramsLine = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 1f))
                                        line.setBackgroundColor(ColorUtils.parseColor("#f5f5f5"))
                                        line.layoutParams = paramsLine
                                        container!!.addView(line)
                                    }
                                }

                                // An input item is a 50dp row with the title and a single-line
                                // EditText that fills the remaining width.
                                if (sections[i][j].form_type == "input") {
                                    val layout = LinearLayout(context)
                                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 50f))
                                    layout.setBackgroundColor(ColorUtils.parseColor("#ffffff"))
                                    layout.layoutParams = params
                                    layout.orientation = LinearLayout.HORIZONTAL
                                    layout.gravity = Gravity.CENTER_VERTICAL
                                    layout.setPadding(DisplayUtil.dp2px(context, 15f), 0, DisplayUtil.dp2px(context, 15f), 0)

                                    val title = TextView(context)
                                    title.textSize = 15f
                                    title.setTextColor(ColorUtils.parseColor("#333333"))
                                    title.text = sections[i][j].title
                                    layout.addView(title)

                                    val text = EditText(context)
                                    text.textSize = 15f
                                    text.isSingleLine = true
                                    text.setPadding(DisplayUtil.dp2px(context, 10f), 0, DisplayUtil.dp2px(context, 10f), 0)
                                    text.setTextColor(ColorUtils.parseColor("#333333"))
                                    text.setHintTextColor(ColorUtils.parseColor("#666666"))
                                    // An existing value is put in as editable text; otherwise the
                                    // placeholder is shown as a hint, which does not count as
                                    // input for validation.
                                    if (TextUtils.isEmpty(sections[i][j].field_value)) {
                                        text.hint = sections[i][j].placeholder
                                    } else {
                                        text.setText(sections[i][j].field_value)
                                    }
                                    val paramsText = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    text.layoutParams = paramsText
                                    // A disabled input keeps its prefilled text, and that text is
                                    // still submitted.
                                    text.isEnabled = !sections[i][j].disabled
                                    layout.addView(text)

                                    val bean = ApplyProxyBean()
                                    bean.id = sections[i][j].field_id
                                    bean.value = text
                                    bean.title = sections[i][j].title
                                    bean.enableEmpty = sections[i][j].enable_empty
                                    bean.formField = sections[i][j].form_field
                                    beans.add(bean)
                                    container!!.addView(layout)
                                    if (sections[i][j].bottom_line) {
                                        val line = View(context)
                                        val paramsLine = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 1f))
                                        line.setBackgroundColor(ColorUtils.parseColor("#f5f5f5"))
                                        line.layoutParams = paramsLine
                                        container!!.addView(line)
                                    }
                                }

                                // An upload_image item is a title row, a divider, and a 123x83dp
                                // grey tile that opens the gallery when tapped.
                                if (sections[i][j].form_type == "upload_image") {
                                    val text = TextView(context)
                                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 50f))
                                    params.setMargins(DisplayUtil.dp2px(context, 15f), 0, DisplayUtil.dp2px(context, 15f), 0)
                                    text.layoutParams = params
                                    text.text = sections[i][j].title
                                    text.gravity = Gravity.CENTER_VERTICAL
                                    text.setTextColor(ColorUtils.parseColor("#333333"))
                                    text.textSize = 15f
                                    container!!.addView(text)

                                    val view = View(context)
                                    val paramsView = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 1f))
                                    view.setBackgroundColor(ColorUtils.parseColor("#f5f5f5"))
                                    view.layoutParams = paramsView
                                    container!!.addView(view)

                                    // The tile's text doubles as a state flag: it holds the title
                                    // until an image is shown and becomes empty afterwards, which
                                    // is what submit checks.
                                    val text_image = TextView(context)
                                    val params_image = LinearLayout.LayoutParams(DisplayUtil.dp2px(context, 123f), DisplayUtil.dp2px(context, 83f))
                                    params_image.setMargins(DisplayUtil.dp2px(context, 15f), DisplayUtil.dp2px(context, 15f), DisplayUtil.dp2px(context, 15f), DisplayUtil.dp2px(context, 15f))
                                    text_image.layoutParams = params_image
                                    text_image.text = sections[i][j].title
                                    text_image.gravity = Gravity.CENTER
                                    text_image.setTextColor(ColorUtils.parseColor("#9b9b9b"))
                                    text_image.textSize = 15f
                                    text_image.setBackgroundColor(ColorUtils.parseColor("#f5f5f5"))
                                    // Picks any image type through ACTION_GET_CONTENT; the result
                                    // comes back with galleryCode.
                                    text_image.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(view: View) {
                                            if (!sections[i][j].disabled) {
                                                val intent = Intent(Intent.ACTION_GET_CONTENT)
                                                intent.type = "image/*"
                                                startActivityForResult(intent, galleryCode)
                                            }
                                        }
                                    })
                                    // An image already on the server is loaded as the tile
                                    // background, and its value becomes the retval sent on submit
                                    // unless a new upload replaces it.
                                    if (!TextUtils.isEmpty(sections[i][j].field_value)) {
                                        retval = sections[i][j].field_value
                                        ImageLoader2.getInstance().load(context, sections[i][j].field_value, object : ImageLoadListener {
                                            // 已上传的图片作为背景显示
                                            override fun onLoaded(bitmap: Bitmap?) {
                                                text_image.text = ""
                                                text_image.setBackgroundDrawable(BitmapDrawable(bitmap))
                                            }
                                        })
                                    }
                                    // These three settings hold one value each, so with several
                                    // upload_image items they end up pointing at the last one
                                    // built.
                                    uploadUrl = sections[i][j].upload_to
                                    // The tag marks this TextView as the image field, for both
                                    // validation and submission.
                                    text_image.tag = "upload_image"
                                    uploadImgView = text_image
                                    val bean = ApplyProxyBean()
                                    bean.id = sections[i][j].field_id
                                    bean.value = text_image
                                    bean.title = sections[i][j].title
                                    bean.enableEmpty = sections[i][j].enable_empty
                                    bean.formField = sections[i][j].form_field
                                    beans.add(bean)
                                    container!!.addView(text_image)

                                    val view_im = View(context)
                                    val paramsView_im = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 1f))
                                    view_im.setBackgroundColor(ColorUtils.parseColor("#f5f5f5"))
                                    view_im.layoutParams = paramsView_im
                                    container!!.addView(view_im)

                                }

                                // A text_area item is a title row, a divider, and a multi-line
                                // EditText with a rounded white background and 15dp side margins.
                                if (sections[i][j].form_type == "text_area") {
                                    val text = TextView(context)
                                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 50f))
                                    params.setMargins(DisplayUtil.dp2px(context, 15f), 0, DisplayUtil.dp2px(context, 15f), 0)
                                    text.layoutParams = params
                                    text.text = sections[i][j].title
                                    text.gravity = Gravity.CENTER_VERTICAL
                                    text.setTextColor(ColorUtils.parseColor("#333333"))
                                    text.textSize = 15f
                                    container!!.addView(text)

                                    val view = View(context)
                                    val paramsView = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 1f))
                                    view.setBackgroundColor(ColorUtils.parseColor("#f5f5f5"))
                                    view.layoutParams = paramsView
                                    container!!.addView(view)

                                    val textarea = EditText(context)
                                    textarea.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_white_radius5))
                                    textarea.textSize = 15f
                                    textarea.setTextColor(ColorUtils.parseColor("#333333"))
                                    textarea.setHintTextColor(ColorUtils.parseColor("#666666"))
                                    // Same prefill rule as input items: a value becomes text,
                                    // otherwise the placeholder becomes a hint.
                                    if (!TextUtils.isEmpty(sections[i][j].field_value)) {
                                        textarea.setText(sections[i][j].field_value)
                                    } else {
                                        textarea.hint = sections[i][j].placeholder
                                    }
                                    textarea.isEnabled = !sections[i][j].disabled

                                    val textareaParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                                    textareaParams.setMargins(DisplayUtil.dp2px(context, 15f), DisplayUtil.dp2px(context, 10f), DisplayUtil.dp2px(context, 15f), DisplayUtil.dp2px(context, 10f))

                                    textarea.layoutParams = textareaParams

                                    val bean = ApplyProxyBean()
                                    bean.id = sections[i][j].field_id
                                    bean.value = textarea
                                    bean.title = sections[i][j].title
                                    bean.enableEmpty = sections[i][j].enable_empty
                                    bean.formField = sections[i][j].form_field
                                    beans.add(bean)
                                    container!!.addView(textarea)

                                    val view_text = View(context)
                                    val paramsView_text = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 1f))
                                    view_text.setBackgroundColor(ColorUtils.parseColor("#f5f5f5"))
                                    view_text.layoutParams = paramsView_text
                                    container!!.addView(view_text)

                                }
                                // The submit item adds a 45dp button; a disabled one gets a grey
                                // background and no click listener.
                                if (sections[i][j].form_type == "submit_button") {
                                    val text = TextView(context)
                                    text.text = sections[i][j].title
                                    text.gravity = Gravity.CENTER
                                    text.textSize = 15f
                                    text.setTextColor(ColorUtils.parseColor("#ffffff"))
                                    text.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_orangetored))
                                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 45f))
                                    params.setMargins(DisplayUtil.dp2px(context, 23f), DisplayUtil.dp2px(context, 20f), DisplayUtil.dp2px(context, 23f), DisplayUtil.dp2px(context, 20f))
                                    text.layoutParams = params
                                    if (sections[i][j].disabled) {
                                        text.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_gray_radius2))
                                    } else {
                                        text.setOnClickListener {
                                            // Only beans with enableEmpty false are checked. The
                                            // first failing bean shows a toast and stops the
                                            // click, so at most one message appears per tap.
                                            for (k in 0 until beans.size) {
                                                if (!beans[k].enableEmpty) {
                                                    // Catches choice values and text fields (EditText
                                                    // extends TextView and has no tag) that are still
                                                    // empty. A region or school pick sets a tag, so
                                                    // those rows skip this check.
                                                    if (beans[k].value is TextView && null == (beans[k].value as TextView).tag && TextUtils.isEmpty((beans[k].value as TextView).text.toString())) {
                                                        ToastUtil.getInstance().show(context, "请输入" + beans[k].title!!)
                                                        return@setOnClickListener
                                                    }
                                                    // Tile text that is not empty means the title is
                                                    // still showing, so no image has been loaded or
                                                    // uploaded yet.
                                                    if (beans[k].value is TextView && (beans[k].value as TextView).tag === "upload_image" && !TextUtils.isEmpty((beans[k].value as TextView).text.toString())) {
                                                        ToastUtil.getInstance().show(context, "请上传图片")
                                                        return@setOnClickListener
                                                    }
                                                    // Checks EditText beans again by their own text; any
                                                    // that are empty were already stopped by the first
                                                    // check.
                                                    if (beans[k].value is EditText && TextUtils.isEmpty((beans[k].value as EditText).text.toString())) {
                                                        ToastUtil.getInstance().show(context, "请输入" + beans[k].title!!)
                                                        return@setOnClickListener
                                                    }
                                                }
                                            }
                                            var builder: RequestBuilder<Any, InputStream>? = null
                                            // The post target comes from the submit item's
                                            // form_url.
                                            builder = HttpClient.with<Any, InputStream>(context).post().url(sections[i][j].form_url)
                                            // Each bean becomes one parameter named by its
                                            // formField; the value is chosen by widget kind as
                                            // below.
                                            for (k in 0 until beans.size) {
                                                var value: String? = ""
                                                // The image field sends retval rather than anything
                                                // shown on screen.
                                                if (beans[k].value is TextView && (beans[k].value as TextView).tag != null && (beans[k].value as TextView).tag === "upload_image") {
                                                    value = retval
                                                } else if (beans[k].value is TextView && ("school_region" == beans[k].formField || "school_name" == beans[k].formField)) {
                                                    if (null != (beans[k].value as TextView).tag) {
                                                        value = (beans[k].value as TextView).tag.toString()
                                                    } else {
                                                        value = beans[k].id
                                                    }
                                                } else if (beans[k].value is TextView) {
                                                    // Other TextViews, such as entrance time, send their
                                                    // visible text.
                                                    value = (beans[k].value as TextView).text.toString()
                                                }
                                                // Checked after the chain above because EditText is
                                                // also a TextView. It sets the same text value the
                                                // previous branch already chose.
                                                if (beans[k].value is EditText) {
                                                    value = (beans[k].value as EditText).text.toString()
                                                }
                                                // Optional beans are still sent, with an empty
                                                // string when nothing was entered.
                                                builder!!.addParam(beans[k].formField, value)

                                            }

                                            builder!!.execute(object : ResponseCallback<Meta>() {
                                                override fun onSuccess(code: Int, response: Meta) {
                                                    try {
                                                        val meta = response.meta
                                                        // Only code 0 shows success and closes the screen;
                                                        // any other code keeps the form open without a
                                                        // message.
                                                        if (meta.code == 0) {
                                                            ToastUtil.getInstance().show(context, "提交成功")
                                                            finish()
                                                        }
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                        ToastUtil.getInstance().show(context, "" + e.toString())
                                                    }

                                                }

                                                // Network failures on submit are ignored, leaving
                                                // the form as it was.
                                                override fun onFailure(code: Int, errorMsg: String) {

                                                }

                                            })
                                        }

                                    }
                                    container!!.addView(text)
                                }

                            }

                            // A 10dp grey strip closes each non-empty section; empty sections add
                            // nothing.
                            if (sections[i].isNotEmpty()) {//分组不为空时添加灰色条纹
                                val bottom = View(context)
                                val stripParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 10f))
                                bottom.setBackgroundColor(ColorUtils.parseColor("#f5f5f5"))
                                bottom.layoutParams = stripParams
                                container!!.addView(bottom)
                            }

                        }

                    }
                } catch (e: Exception) {
                    // Any parse or missing-field error stops building part way, so rows added
                    // before the error stay on screen.
                    e.printStackTrace()
                }

            }

            // A failed load leaves the layout's default panels with only a toast showing the
            // error.
            override fun onFailure(code: Int, errorMsg: String) {
                loadingDialog!!.dismiss()
                ToastUtil.getInstance().show(context, errorMsg)
            }
        })
    }

    /**
     * Handles two kinds of result: choice picks on request code 0, carrying name, id and source
     * extras, and gallery picks on galleryCode. Errors in the choice branch, such as no data or a
     * value view that was never built, are swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0) {
            try {
                val bundle = data!!.extras
                val name = bundle!!.getString("name")
                val id = bundle.getString("id")
                val source = bundle.getString("source")
                // A region pick stores its id in two places: regionId scopes the next school
                // lookup, and the tag is what submit sends.
                if (source == "region") {
                    if (!TextUtils.isEmpty(id)) {
                        // Empty values are skipped, so a result without an id or name keeps the
                        // previous selection.
                        regionId = id!!
                        schoolRegion!!.tag = id
                    }
                    if (!TextUtils.isEmpty(name)) {
                        schoolRegion!!.text = name
                    }
                } else if (source == "school_name") {
                    if (!TextUtils.isEmpty(name)) {
                        schoolName!!.text = name
                    }
                    if (!TextUtils.isEmpty(id)) {
                        schoolName!!.tag = id
                    }
                } else if (source == "entrance_time") {
                    if (!TextUtils.isEmpty(name)) {
                        entranceTime!!.text = name
                    }
                }
            } catch (e: Exception) {
            }

        }
        // A cancelled pick usually returns null data, so no upload starts.
        if (requestCode == galleryCode && data != null) {
            uploadImg(data.data)
        }
    }

    /**
     * 上传图片
     *
     * @param uri
     */
    private fun uploadImg(uri: Uri?) {
        // Downscales the picked image, writes it to a fixed file name, and uploads that file to
        // uploadUrl. Each upload overwrites the same file, so only one upload should run at a
        // time.
        loadingDialog!!.show()
        // The target is about 300x300; see decodeUri for how the scale factor is chosen.
        val bitmap = decodeUri(context, uri, 300, 300)
        // The saved file is what the request uploads, so this write must finish before addFile
        // reads it.
        ImageUtil.saveBitmap(context, bitmap, ImageUtil.saveDir, "sample_upload", false)
        try {
            // The file goes out under the "imagefile" part name, with two fixed extra parameters.
            HttpClient.with<Any, InputStream>(context).upload().url(uploadUrl).
                    addFile("imagefile", File(ImageUtil.saveDir + "sample_upload"))
                    .addParam("chanel", "sample")
                    .addParam("bussineId", "sample")
                    .execute(object : ResponseCallback<UploadImg>() {
                        override fun onSuccess(code: Int, response: UploadImg) {
                            try {
                                // Dismissed before inspecting the response so that an error inside
                                // this try still clears the dialog.
                                loadingDialog!!.dismiss()
                                val meta = response.meta
                                if (meta.code == 0) {
                                    // Emptying the tile text marks the image as present, which is
                                    // what the submit check relies on.
                                    uploadImgView!!.text = ""
                                    uploadImgView!!.setBackgroundDrawable(BitmapDrawable(bitmap))
                                    val results = response.results
                                    // Replaces any earlier or prefilled value, so submit sends the
                                    // newest upload.
                                    retval = results.retval
                                } else {
                                    // A non-zero code shows the server's message and keeps the
                                    // previous retval and tile.
                                    ToastUtil.getInstance().show(context, response.meta.msg)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        override fun onFailure(code: Int, errorMsg: String) {
                            loadingDialog!!.dismiss()
                            ToastUtil.getInstance().show(context, errorMsg)
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Helpers that need no activity state: a launcher plus bitmap decoding from content or file
     * URIs.
     */
    companion object {
        /**
         * Lets callers start the screen with ApplyProxyActivity(context); the context is used as
         * given, without adding flags.
         */
        operator fun invoke(context: Context) {
            val intent = Intent()
            intent.setClass(context, ApplyProxyActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Decodes the image in two passes: first only its size, then the pixels at a reduced scale
         * so that both sides end near the requested size. It returns null when the URI is null,
         * uses another scheme, or fails to decode.
         */
        fun decodeUri(context: Context, uri: Uri?, reqWidth: Int, reqHeight: Int): Bitmap? {
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, the first pass fills outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true
            resolveUri(context, uri, options)
            var sample = 1
            // Raises the divisor one step at a time until both sides fit. For a 1200x900 image and
            // 300x300: sample 1 gives 1200 and sample 2 gives 600, both over 420; sample 3 gives
            // 400x300, which fits, so 3 is used.
            for (i in 0 until Int.MAX_VALUE) {
                // Each side passes when it is at most 1.4 times the requested size, 420 pixels for
                // 300. If the bounds pass read nothing, the sizes stay at or below zero and sample
                // stays 1.
                val smallEnough = (options.outWidth / sample <= reqWidth || options.outWidth / sample <= reqWidth * 1.4) && (options.outHeight / sample <= reqHeight || options.outHeight / sample <= reqHeight * 1.4)
                if (smallEnough) {
                    break
                }
                ++sample
            }
            options.inSampleSize = sample
            options.inJustDecodeBounds = false
            // RGB_565 uses two bytes per pixel and drops alpha, halving memory compared with
            // ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565
            var bitmap: Bitmap? = null

            // Throwable is caught so that an out-of-memory error during decoding also ends in a
            // null result.
            try {
                bitmap = resolveUriForBitmap(context, uri, options)
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            return bitmap
        }

        /**
         * Bounds pass only: reads the stream into options and discards the decoded result; the
         * stream is closed on every path.
         */
        private fun resolveUri(context: Context, uri: Uri?, options: BitmapFactory.Options) {
            if (uri != null) {
                val scheme = uri.scheme
                // Only content and file URIs are opened; any other scheme leaves options
                // unchanged.
                if ("content" == scheme || "file" == scheme) {
                    var stream: InputStream? = null

                    try {
                        stream = context.contentResolver.openInputStream(uri)
                        BitmapFactory.decodeStream(stream, null as Rect?, options)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        try {
                            stream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                }
            }

        }

        /**
         * The pixel pass, with the same scheme rule and stream handling as resolveUri, returning
         * the decoded bitmap or null.
         */
        private fun resolveUriForBitmap(context: Context, uri: Uri?, options: BitmapFactory.Options): Bitmap? {
            var bitmap: Bitmap? = null
            if (uri != null) {
                val scheme = uri.scheme
                if ("content" == scheme || "file" == scheme) {
                    var stream: InputStream? = null

                    try {
                        stream = context.contentResolver.openInputStream(uri)
                        bitmap = BitmapFactory.decodeStream(stream, null as Rect?, options)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        try {
                            stream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                }
            }

            return bitmap
        }
    }

    /**
     * Links a generated widget to the data needed to validate and submit it. An inner class, so
     * each instance keeps a reference to the activity.
     */
    private inner class ApplyProxyBean {
        internal var id: String? = null
        /**
         * Holds the live view (a TextView, an EditText or the upload tile), whose type and tag
         * decide how submit reads it.
         */
        internal var value: Any? = null
        internal var title: String? = null
        internal var formField: String? = null

        /**
         * When false, submit requires this field to be filled, or the image uploaded, before
         * posting.
         */
        internal var enableEmpty: Boolean = false
    }


}
