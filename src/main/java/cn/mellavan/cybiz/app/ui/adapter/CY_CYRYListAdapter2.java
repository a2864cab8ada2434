/*
 * Binds a RecyclerView list of staff food-safety study records, one row per bean from the caller's
 * list. Each row shows name, sex, last study time, total study time, and a percentage of the
 * required time passed to the constructor. Rows whose pass flag is "1" get a certificate image
 * drawn at runtime: generateLicense loads the photo with Glide, drawTextAndImg puts it and the
 * text entries from initDrawEntityList onto a background resource, and saveFile writes the result
 * to the external cache. The shared jumpListener reads the row position from each view's tag and
 * starts the study, exam or certificate screen.
 */
package cn.mellavan.cybiz.app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.bright_kitchen.Activity.IndependentTestActivity;
import cn.mellavan.bright_kitchen.Activity.LicenseActivity;
import cn.mellavan.bright_kitchen.bean.DrawEntity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.tools.DeleteDataTools;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.RecyclerItemDelImp;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.cybiz.app.common.entity.CY_CYRYListEntity;
import cn.mellavan.cybiz.app.ui.activity.StudyProgressListActivity;
import cn.mellavan.cybiz.app.ui.cyry.CY_CYRYFSCActivity;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
 * 从业人员
 */
public class CY_CYRYListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<CY_CYRYListEntity.SizeBean> list;
    private int normal = 1;//普通布局
    private int foot = 99;//脚布局
    private String accounttype = "1";
    private int currentPos = -1;
    /**
     * Required study time, in the same unit as the beans' total time; a value of 0 or less makes
     * every row show 0%.
     */
    private int time;
    /**
     * Created on the first generateLicense call and then reused for every drawing; drawTextAndImg
     * resets its text size for each entry.
     */
    private Paint paint;
    /**
     * Holds the most recently drawn certificate; each row's Glide callback overwrites it.
     */
    private Bitmap license;
    /**
     * Used to inflate rows, start screens, read resources, find the external cache directory and
     * show toasts.
     */
    private Activity activity;

    public CY_CYRYListAdapter2(Activity activity, List<CY_CYRYListEntity.SizeBean> servers, int time) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        // The caller's list is kept by reference, so later changes to it show after a notify call.
        list = servers;
        this.time = time;
    }


    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder ViewHolder = null;

        // Every row uses this one layout whatever the viewType, which matches getItemViewType
        // always returning normal, so the NormalViewHolder cast in initNormal always holds.
        ViewHolder = new NormalViewHolder(mInflater.inflate(R.layout.food_lt_scs_list_item2,
                viewGroup, false));


        return ViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return normal;
    }

    /**
     * 数据的绑定显示
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
        CY_CYRYListEntity.SizeBean srt = list.get(postion);
        initNormal(srt, postion, viewHolder);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initNormal(CY_CYRYListEntity.SizeBean bean, int position, RecyclerView.ViewHolder holder) {
        NormalViewHolder hd = (NormalViewHolder) holder;
        String paperId;
        String name = bean.getName();

        // For environment codes 0, 2 and 22, the stored name goes through Encoder.decode with the
        // shared key before display; other codes show it as stored.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            name = Encoder.decode(SystemConfig.String_key, name);

        }
        hd.food_safe_name.setText(name);
        hd.food_safe_sex.setText(String.format(bean.getSex()));
        hd.food_safe_lasttime.setText(String.format("最近学习：%s", bean.getCreate() == null ? "还未开始" : bean.getCreate()));
        // A total of 0 shows a not-started text instead of a zero duration.
        if (bean.getTotalTime() == 0) {
            hd.food_safe_totaltime.setText("还未开始学习");
        } else {
            hd.food_safe_totaltime.setText(getHourMinSecond(bean.getTotalTime()));
        }
        double percent;
        // The percentage is forced to 0 when time is not positive, so the division never runs with
        // a zero divisor, and is capped at 100. Example: total 900 and time 3600 give 900*100/3600
        // = 25.0; total 4000 gives 111.1, which is clamped to 100.
        if (time <= 0) {
            percent = 0;
        } else {
            percent = (double) (bean.getTotalTime() * 100) / time;
            if (percent > 100) {
                percent = 100;
            }
        }
        hd.food_safe_percent.setText(StringUtils.getDecimalFormatStr2(percent + "") + "%");
        // A share above 0 but below 1 would truncate to 0 on the int progress bar, so it is shown
        // as 1 to keep any progress visible; for example, 0.4% draws as 1.
        if (percent > 0 && percent < 1) {
            hd.food_safe_progress.setProgress(1);
        } else {
            hd.food_safe_progress.setProgress((int) (percent));
        }
        // Passed rows show the generated certificate instead of the test button, and their image
        // becomes clickable; the image tag holds the position, just as the buttons' tags do.
        if (bean.getIsPass() != null && bean.getIsPass().equals("1")) {
            generateLicense(bean.getName(), bean.getValidity(), bean.getUserid() + "", bean.getFoodSecuritypic(), hd.food_safe_image);
            hd.food_safe_test.setVisibility(View.GONE);
            hd.food_safe_image.setTag(position + "");
            hd.food_safe_image.setOnClickListener(jumpListener);
        } else {
            // Rows that have not passed show the default image; the test button is hidden when the
            // paper id is "0" and shown otherwise.
            hd.food_safe_image.setImageResource(R.mipmap.food_safe_default);
            paperId = bean.getPaperId();
            if ("0".equals(paperId)) {
                hd.food_safe_test.setVisibility(View.GONE);
            } else {
                hd.food_safe_test.setVisibility(View.VISIBLE);
            }

        }


        // Positions are stored as strings so jumpListener can parse them back, and are rewritten
        // on every bind because holders are recycled between positions.
        hd.food_safe_test.setTag(position + "");
        hd.food_safe_study.setTag(position + "");
        hd.food_safe_test.setOnClickListener(jumpListener);
        hd.food_safe_study.setOnClickListener(jumpListener);

    }

    /**
     * Picks the target screen by the clicked view's id. The study button opens study progress
     * filtered by ID card; the test button opens the exam with the paper id and user id; anything
     * else is treated as the certificate image. Name and ID card are decoded under the same
     * environment codes as in initNormal.
     */
    private View.OnClickListener jumpListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = Integer.parseInt(v.getTag().toString());
            String name = list.get(position).getName();
            String idcard = list.get(position).getIdcard();
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                name = Encoder.decode(SystemConfig.String_key, name);
                idcard = Encoder.decode(SystemConfig.String_key, idcard);
            }

            Intent intent;
            if (v.getId() == R.id.food_safe_study) {
                intent = new Intent(activity, StudyProgressListActivity.class);
                intent.putExtra("coursestype", "1");
                intent.putExtra("staffcard", idcard);//身份证号
                intent.putExtra("searchType", "5");
            } else if (v.getId() == R.id.food_safe_test) {
                intent = new Intent(activity, IndependentTestActivity.class);
                intent.putExtra("examiner", name);
                intent.putExtra("id", list.get(position).getPaperId());
                intent.putExtra("userid", list.get(position).getUserid());

                intent.putExtra("examtype", "4");//考试类型
                intent.putExtra("idcard", idcard);//身份证号
            } else {
                // Reads the local file path that generateLicense's Glide callback stores on the
                // image; that tag is written only after the photo load completes.
                String imgUrl = v.getTag(R.id.imageid).toString();
                intent = new Intent(activity, LicenseActivity.class);
                intent.putExtra("url", imgUrl);
            }


            activity.startActivity(intent);
        }
    };

    /**
     * Opens the detail screen with the row's id and the fixed account type.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = Integer.parseInt(v.getTag().toString());
            Intent intent = new Intent(activity, CY_CYRYFSCActivity.class);
            intent.putExtra("id", "" + list.get(position).getId());
            intent.putExtra("accounttype", accounttype);
            activity.startActivity(intent);
        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = Integer.parseInt(v.getTag().toString());
            DeleteDataTools deleteDataTools = new DeleteDataTools(activity);
            // The position is handed to DeleteDataTools and comes back in RecyclerItemOnDel, which
            // removes that index and redraws all rows so the tags pick up the shifted positions.
            deleteDataTools.doDelete("" + list.get(position).getId(), SystemConfig.URL.CY_CYRY_DEL, position, new RecyclerItemDelImp() {
                @Override
                public void RecyclerItemOnDel(int delPosition) {
                    list.remove(delPosition);
                    notifyDataSetChanged();
                }
            });
            return true;
        }
    };

    /**
     * Empty input maps to 0.0; any other text goes to Double.parseDouble, which throws on
     * non-numeric text.
     */
    private double getDoubleData(String d) {
        if (StringUtils.isEmpty(d)) {
            return 0.0;
        } else {
            return Double.parseDouble(d);
        }
    }

    /**
     * Looks up the row views once for each inflated view so binding doesn't search the view tree
     * again.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView food_safe_name;
        TextView food_safe_sex;
        TextView food_safe_lasttime;
        TextView food_safe_totaltime;
        TextView food_safe_percent;
        ProgressBar food_safe_progress;
        LinearLayout food_sc_scs_list_layout;
        ImageView food_safe_image;
        LinearLayout food_safe_study;
        LinearLayout food_safe_test;

        public NormalViewHolder(View view) {
            super(view);
            food_safe_name = (TextView) view.findViewById(R.id.food_safe_name);
            food_safe_sex = (TextView) view.findViewById(R.id.food_safe_sex);
            food_safe_lasttime = (TextView) view.findViewById(R.id.food_safe_lasttime);
            food_safe_totaltime = (TextView) view.findViewById(R.id.food_safe_totaltime);
            food_safe_percent = (TextView) view.findViewById(R.id.food_safe_percent);
            food_safe_progress = view.findViewById(R.id.food_safe_progress);
            food_sc_scs_list_layout = (LinearLayout) view.findViewById(R.id.food_sc_scs_list_layout);
            food_safe_image = view.findViewById(R.id.food_safe_image);
            food_safe_study = view.findViewById(R.id.food_safe_study);
            food_safe_test = view.findViewById(R.id.food_safe_test);
        }
    }

    /**
     * Builds an "already studied" phrase from hour, minute and second parts, appending each part
     * only when it is non-zero; it returns the not-started text when nothing was appended.
     */
    private String second2Hour(double second) {
        StringBuffer time = new StringBuffer();
        double hourTime = second / 3600;
        if (hourTime > 0) {
            time.append(hourTime + "小时");
        }

        double minu = (second - 3600 * hourTime) / 60;
        if (minu > 0) {
            time.append(minu + "分钟");
        }

        double mil = second - 3600 * hourTime - 60 * minu;
        if (mil != 0) {
            time.append(mil + "秒");
        }

        if (TextUtils.isEmpty(time.toString())) {
            return "还未开始学习";
        } else {
            return "已学习" + time.toString();
        }

    }

    /**
     * Splits a second count into hours, minutes and remaining seconds and always prints all three
     * parts. Counts above 3600 take hours by integer division and split the remainder: 3725 gives
     * hour 1, rem 125, min 2, sec 5, so "1小时2分钟5秒". Counts of 3600 or less use only minutes and
     * seconds: 125 gives "0小时2分钟5秒".
     */
    public static String getHourMinSecond(int second) {
        int hour = 0;
        int min = 0;
        int mill = 0;
        int rem = second % 3600;
        if (second > 3600) {

            hour = second / 3600;
            if (rem != 0) {
                if (rem > 60) {
                    min = rem / 60;
                    int mill1 = rem % 60;
                    if (mill1 != 0) {
                        mill = rem % 60;
                    }
                } else {
                    mill = rem;
                }
            }

        } else {

            min = second / 60;
            int mill1 = second % 60;
            if (mill1 != 0) {
                mill = second % 60;
            }

        }
        return hour + "小时" + min + "分钟" + mill + "秒";
    }

    /**
     * The text entries are built at once, but drawing, display, tagging and saving all run in
     * onResourceReady after Glide delivers the photo. The file name is the current time in
     * milliseconds, so each load writes a new file under licensePicTemp in the external cache, and
     * that same path is stored on the image for jumpListener.
     */
    void generateLicense(String name, String endTime, String workNum, String photo, ImageView spaqz_img) {

        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(ActivityCompat.getColor(activity, R.color.gray_555555));
        }
        List<DrawEntity> licenseInfo = initDrawEntityList(name, endTime, workNum);
        Glide.with(activity)
                .asBitmap()
                .load(photo)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        license = drawTextAndImg(licenseInfo, resource);
                        spaqz_img.setImageBitmap(license);
                        // 标签路径与保存的文件使用同一文件名
                        String fileName = System.currentTimeMillis() + ".png";
                        String licensePicPathLocal = activity.getExternalCacheDir().getPath() + "/licensePicTemp/" + fileName;
                        spaqz_img.setTag(R.id.imageid, licensePicPathLocal);
                        saveFile(license, fileName, activity.getExternalCacheDir().getPath() + "/licensePicTemp/");

                    }
                });
    }

    /**
     * The decoded background is copied as mutable because a Canvas can only draw into a mutable
     * bitmap. The photo is scaled to 26.7% by 24.6% of the background and placed at 36.35%, 22.9%;
     * a 1000x1400 background gives a 267x344 photo at (363.5, 320.6). A null photo skips that
     * step, and each text is drawn with its y as the baseline.
     */
    private Bitmap drawTextAndImg(List<DrawEntity> data, Bitmap zipai) {
        Bitmap src = BitmapFactory.decodeResource(activity.getResources(), R.drawable.exam_lic_bg);
        int bgWidth = src.getWidth();
        int bgHeight = src.getHeight();
        Bitmap ret = src.copy(src.getConfig(), true);
        Canvas canvas = new Canvas(ret);
        if (zipai != null) {
            Bitmap newb = getNewBitmap(zipai, bgWidth * 0.267f, bgHeight * 0.246f);
            canvas.drawBitmap(newb, bgWidth * 0.3635f, bgHeight * 0.229f, null);
        }

        for (DrawEntity bean : data) {
            paint.setTextSize(bean.getTextSize());
            canvas.drawText(TextUtils.isEmpty(bean.getText()) ? "" : bean.getText(), src.getWidth() * bean.getX(), src.getHeight() * bean.getY(), paint);
        }

        return ret;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept; for example, 500x600 into
     * 267x344.4 uses factors 0.534 and 0.574, with filtering on for smoother scaling.
     */
    public Bitmap getNewBitmap(Bitmap bitmap, float width, float height) {
        // 获得图片的宽高
        int width_ = bitmap.getWidth();
        int height_ = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = width / width_;
        float scaleHeight = height / height_;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width_, height_, matrix, true);
    }

    /**
     * Creates the directory and the file if they are absent, then writes the bitmap as JPEG at
     * quality 100. It returns true only when no exception occurs; otherwise it shows a toast and
     * returns false.
     */
    public boolean saveFile(Bitmap bm, String fileName, String path) {
        boolean flag = false;
        try {
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File myCaptureFile = new File(path, fileName);
            if (!myCaptureFile.exists()) {
                myCaptureFile.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            flag = true;
        } catch (Exception e) {
            Toast.makeText(activity, "电子证照生成失败", Toast.LENGTH_SHORT).show();
        }

        return flag;
    }

    /**
     * Returns six entries in a fixed order: name, exam title, result, issuing authority, end date
     * and archive number, each at text size 38 px. Their y goes from 53% to 74% of the background
     * height, and x is 32% except for the last entry at 35%. The array indices and the list.get
     * indices below must stay aligned.
     */
    private List<DrawEntity> initDrawEntityList(String employName, String endTime, String certificateNum) {
        float[] xPercent = new float[]{0.32f, 0.32f, 0.32f, 0.32f, 0.32f, 0.35f};   //横坐标 百分比
        float[] yPercent = new float[]{0.53f, 0.57f, 0.61f, 0.655f, 0.6979f, 0.74f};
        List<DrawEntity> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            DrawEntity item = new DrawEntity();
            item.setX(xPercent[i]);
            item.setY(yPercent[i]);
            item.setTextSize(38);
            list.add(item);
        }
        list.get(0).setText(employName);     //填写从业人员
        list.get(1).setText("食品安全证考试"); //考试项目
        list.get(2).setText("合格");    //考试结论
        list.get(3).setText("甘肃省市场监督管理局"); //发证机关
        list.get(4).setText(endTime);   //终止日期
        list.get(5).setText(certificateNum); //档案编号
        Calendar constanceDate = Calendar.getInstance();//获取日历
        int year = constanceDate.get(Calendar.YEAR);
        int month = constanceDate.get(Calendar.MONTH) + 1;
        int day = constanceDate.get(Calendar.DATE);
        return list;
    }

}
