/*
 * Renders one HTML content block in a single-row RecyclerView whose row is a WebView.
 * initAdapterData stores the content and redraws. Each bind configures the WebView and loads the
 * content. makeHtml first wraps the content into a styled page when it is not already a full
 * document.
 */
package net.ralrivel.project.volcano.function.mall.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import net.ralrivel.project.volcano.R;

public class MallContentAdapter extends RecyclerView.Adapter<MallContentAdapter.MallContentViewHolder> {


    private Context mContext;


    private MallContentItemClick mClick;
    /**
     * The content loaded on every bind; it is null until initAdapterData runs.
     */
    private String mContent;
    public void initAdapterData(String content){
        mContent = content;
        notifyDataSetChanged();
    }

    // 构造方法
    public MallContentAdapter(Context context){
        this.mContext = context;
    }

    public void setClick(MallContentItemClick click){
        this.mClick = click;
    }

    @Override
    public MallContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_mall_content, parent, false);

        return new MallContentViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(MallContentViewHolder holder, final int position) {

        holder.mView.setWebChromeClient(new WebChromeClient());
        holder.mView.setWebViewClient(new WebViewClient());
        holder.mView.getSettings().setDefaultTextEncodingName("UTF-8");
        // loadData takes the page as a string, and the charset in the MIME type marks it as UTF-8
        // text.
        holder.mView.loadData(makeHtml(mContent), "text/html; charset=UTF-8", null);

    }

    // Wraps an HTML fragment in a full page with default styling
    private String makeHtml(String in) {
        // Null or empty input is returned unchanged, so loadData receives it as is.
        if (TextUtils.isEmpty(in))
            return in;
        // The check lower-cases the text first, so uppercase html open and close tags also count
        // as a full document.
        if (in.toLowerCase().startsWith("<html") && in.toLowerCase().endsWith("</html>"))
            return in;
        String html = "<html>";
        html += "<head>";
        html += "<title></title>";
        html += "<style>";
        html += "*{margin:0px;padding:0px;color:#666666;font-size:12px}";
        html += "html,body{width:100%;padding:1px}";
        html += "img{width:100%;}";
        html += "</style>";
        html += "</head>";
        html += "<body>";
        // A one-paragraph fragment, for example, comes back as an html element holding the head
        // with this style block, a body start tag, the paragraph and the closing html tag. Body
        // text is grey at 12px and images span the full width.
        html += in;
        html += "</html>";
        return html;
    }


    @Override
    public int getItemCount() {
        // Always one row, since the whole content goes into one WebView.
        return 1;
    }

    class MallContentViewHolder extends RecyclerView.ViewHolder {

        WebView mView;

        public MallContentViewHolder(View itemView) {
            super(itemView);

            mView = (WebView) itemView.findViewById(R.id.web_mall_content);
        }

    }

    // item点击事件
    public interface MallContentItemClick{
        void onItemClick(int position);
    }
}
