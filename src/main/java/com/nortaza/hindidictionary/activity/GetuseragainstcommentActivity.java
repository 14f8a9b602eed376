package com.nortaza.hindidictionary.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nortaza.hindidictionary.Ads.AdIntegration;
import com.nortaza.hindidictionary.AppController;
import com.nortaza.hindidictionary.LocationActivity.UserlikcommentModel;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.adapter.CommentslikeAdapteragainsother;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The comments on one of the user's own questions ("qtittle", "questionid") with their like
 * counts, loaded from the backend.
 */
public class GetuseragainstcommentActivity extends AdIntegration {
    public ArrayList<UserlikcommentModel> commentList = new ArrayList<>();
    public ListView listView;
    public TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getuseragainstcomment);
        super.showAdd(this, (LinearLayout) findViewById(R.id.ad_parent_index), false);
        setHeader("Comments");

        Bundle bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.txt_info_user)).setText(bundle.getString("qtittle"));
        listView = (ListView) findViewById(R.id.userclv);
        tv_empty = (TextView) findViewById(R.id.empty_list_view);

        JSONObject body = new JSONObject();
        try {
            body.put("action", "getAllUsersQuestionComments");
            body.put("question_id", bundle.getString("questionid"));
        } catch (JSONException e) {
            Log.e("Comments", e.toString());
        }
        AppController.getInstance().getRequestQueue().add(new JsonObjectRequest(Request.Method.POST,
                AppController.server("https://comments-service.example/"), body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        showComments(response.optJSONArray("Comments"));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showComments(null);
                    }
                }));
    }

    /**
     * Lists the comments, or says there are none when the answer holds none or did not come.
     */
    public void showComments(JSONArray comments) {
        commentList.clear();
        for (int i = 0; comments != null && i < comments.length(); i++) {
            JSONObject item = comments.optJSONObject(i);
            UserlikcommentModel model = new UserlikcommentModel();
            model.setName(item.optString("name"));
            model.setComment(item.optString("comment"));
            model.setComment_date_time(item.optString("comment_date_time"));
            model.setLiked_count(item.optString("liked_count"));
            commentList.add(model);
        }
        if (commentList.isEmpty()) {
            tv_empty.setVisibility(View.VISIBLE);
            tv_empty.setText("No comments yet");
        } else {
            listView.setAdapter(new CommentslikeAdapteragainsother(this, commentList));
        }
    }
}
