package com.melnemex.huaxiang.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.announcement.AnnounceDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.ArticleDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.MyStudyDetailActivity;
import com.melnemex.huaxiang.activity.study.study_activity.MyStudyMegActivity;
import com.melnemex.huaxiang.activity.study.study_activity.VideoDetailActivity;
import com.melnemex.huaxiang.activity.team.AssociationRecordActivity;
import com.melnemex.huaxiang.activity.team.AssociationResultActivity;
import com.melnemex.huaxiang.activity.team.AssociationSucceedActivity;
import com.melnemex.huaxiang.activity.team.InviteUserActivity;
import com.melnemex.huaxiang.application_center.HongLingOAActivity;
import com.melnemex.huaxiang.base.ActivityManager;
import com.melnemex.huaxiang.base.BaseActivity;
import com.melnemex.huaxiang.base.BaseBean;
import com.melnemex.huaxiang.bean.EventPushStudyBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.net.OkGoStringCallBack;
import com.melnemex.huaxiang.net.urls.WorkFlowMapper;
import com.melnemex.huaxiang.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光推送 通知点击后打开的activity
 */
public class PushActivity extends BaseActivity {
    @Override
    public int bindLayout() {
        return R.layout.activity_push;
    }

    @Override
    public void initData() {
        // The payload is looked up in two places: first the intent's data URI as a string, then
        // the string extra "JMessageExtra". Whichever is found is parsed as a JSON document.
        String msg = null;
        if (getIntent().getData() != null) {
            msg = getIntent().getData().toString();
        }
        // The extra is read only when the URI gave nothing, so a non-empty data URI takes priority
        // even if the extra is also present.
        if (TextUtils.isEmpty(msg) && getIntent().getExtras() != null) {
            msg = getIntent().getExtras().getString("JMessageExtra");
        }
        // When StringUtil.isSpace reports the payload blank, all routing is skipped and initData
        // returns without launching or finishing anything.
        if (!StringUtil.isSpace(msg)) {
            JSONObject jsonObject = JSON.parseObject(msg);
            //消息中有n_extras
            if (jsonObject.containsKey("n_extras")) {
                // All routing keys are read from the nested n_extras object. The outer payload's
                // other fields are not used.
                JSONObject n_extras = jsonObject.getJSONObject("n_extras");
                if (n_extras.containsKey("type")) {
                    // Type labels are matched exactly as strings. An unlisted label reaches
                    // default, which either just finishes or starts a bare MainActivity.
                    switch (n_extras.getString("type")) {
                        case "1":
                        case "2":
                        case "6":
                        case "pigeonhole":
                        case "handler":
                        case "handler_confirm":
                        case "feedback":
                            if (n_extras.containsKey("todoType") && n_extras.getString("todoType").equals("3")) {
                                // Every optional field defaults to the empty string, so an absent
                                // key gives an empty query value rather than the text null.
                                String url = "";
                                if (n_extras.containsKey("url"))
                                    url = n_extras.getString("url");

                                String id = "";
                                if (n_extras.containsKey("todoId"))
                                    id = n_extras.getString("todoId");

                                String dataId = "";
                                if (n_extras.containsKey("dataId"))
                                    dataId = n_extras.getString("dataId");

                                String entityId = "";
                                if (n_extras.containsKey("entityId"))
                                    entityId = n_extras.getString("entityId");

                                String teamId = "";
                                if (n_extras.containsKey("teamId"))
                                    teamId = n_extras.getString("teamId");
                                String handleResult = "";
                                if (n_extras.containsKey("handleResult"))
                                    handleResult = n_extras.getString("handleResult");

                                url = url + "/?phone=" + AppConfig.getUserInfo(mContext).getData().getPhone() + "&id=" + id
                                        + "&dataId=" + dataId + "&moduleId=" + entityId + "&isHandle=" + handleResult + "&companyId=" + teamId;

                                // A flag of "1" selects the direct route to the target screen, and
                                // any other value routes through MainActivity. Every case below
                                // makes the same two-way choice.
                                if(ActivityManager.getInstance().getHasMainActivity().equals("1")){
                                    Intent intent = new Intent(mContext, HongLingOAActivity.class);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                    // finish() follows each startActivity, so this routing screen
                                    // is removed once the target has been launched.
                                    this.finish();
                                }else {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    // On this route the OA page's url travels unchanged alongside
                                    // the type label for MainActivity to read.
                                    intent.putExtra("type","鸿瓴OA");
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                    this.finish();
                                }
                            }else
                            if (n_extras.containsKey("todoType") && n_extras.getString("todoType").equals("1")) {
                                String url = "";
                                if (n_extras.containsKey("url"))
                                    url = n_extras.getString("url");

                                String entityId = "";
                                if (n_extras.containsKey("entityId"))
                                    entityId = n_extras.getString("entityId");

                                String dataId = "";
                                if (n_extras.containsKey("dataId"))
                                    dataId = n_extras.getString("dataId");

                                String id = "";
                                if (n_extras.containsKey("todoId"))
                                    id = n_extras.getString("todoId");

                                String teamId = "";
                                if (n_extras.containsKey("teamId"))
                                    teamId = n_extras.getString("teamId");

                                url = url + "/pages/workflow/approvalRecordDetail?entityId=" + entityId + "&dataId=" + dataId;

                                JSONObject jsonObject2 = new JSONObject();
                                jsonObject2.put("todoId", id);

                                // url was reassigned above, so it is not effectively final and
                                // cannot be captured by the anonymous callback. These copies can
                                // be.
                                String finalUrl = url;
                                String finalTeamId = teamId;
                                // Navigation happens only inside onSuccess2Bean. Until the request
                                // succeeds, this activity stays open and nothing else is launched
                                // from this branch.
                                WorkFlowMapper.setRedStatus(jsonObject2.toString(), new OkGoStringCallBack<BaseBean>(mContext, BaseBean.class, false) {
                                    @Override
                                    protected void onSuccess2Bean(BaseBean baseBean) {
                                        if(ActivityManager.getInstance().getHasMainActivity().equals("1")){
                                            // Inside the callback, a bare this would mean the
                                            // anonymous callback object, hence the explicit
                                            // PushActivity.this for the context and for finish.
                                            Intent intent = new Intent(PushActivity.this.mContext, EnterpriseAppActivity.class);
                                            intent.putExtra("url", finalUrl);
                                            // On both routes the team id goes along as
                                            // data_groupId next to the url.
                                            intent.putExtra("data_groupId", finalTeamId);
                                            startActivity(intent);
                                            PushActivity.this.finish();
                                        }else {
                                            Intent intent = new Intent(PushActivity.this.mContext, MainActivity.class);
                                            intent.putExtra("type","审批");
                                            intent.putExtra("url", finalUrl);
                                            intent.putExtra("data_groupId", finalTeamId);
                                            startActivity(intent);
                                            PushActivity.this.finish();
                                        }
                                    }
                                });

                            }else
                            if (n_extras.containsKey("todoType") && n_extras.getString("todoType").equals("2")) {
                                String url = "";
                                if (n_extras.containsKey("url"))
                                    url = n_extras.getString("url");

                                String entityId = "";
                                if (n_extras.containsKey("entityId"))
                                    entityId = n_extras.getString("entityId");

                                String dataId = "";
                                if (n_extras.containsKey("dataId"))
                                    dataId = n_extras.getString("dataId");

                                String id = "";
                                if (n_extras.containsKey("todoId"))
                                    id = n_extras.getString("todoId");

                                String teamId = "";
                                if (n_extras.containsKey("teamId"))
                                    teamId = n_extras.getString("teamId");

                                url = url + "/pages/workflow/approvalRecordDetail?entityId=" + entityId + "&dataId=" + dataId;

                                if(ActivityManager.getInstance().getHasMainActivity().equals("1")){
                                    Intent intent = new Intent(mContext, EnterpriseAppActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("data_groupId", teamId);
                                    startActivity(intent);
                                    this.finish();
                                }else {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("type", "审批");
                                    intent.putExtra("data_groupId", teamId);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                    this.finish();
                                }
                            }
                            break;
                        case "3":
                            if (n_extras.containsKey("todoType") && n_extras.getString("todoType").equals("1")) {
                                String url3 = "";
                                if (n_extras.containsKey("url"))
                                    url3 = n_extras.getString("url");

                                String entityId3 = "";
                                if (n_extras.containsKey("entityId"))
                                    entityId3 = n_extras.getString("entityId");

                                String dataId3 = "";
                                if (n_extras.containsKey("dataId"))
                                    dataId3 = n_extras.getString("dataId");

                                String teamId3 = "";
                                if (n_extras.containsKey("teamId"))
                                    teamId3 = n_extras.getString("teamId");

                                url3 = url3 + "/pages/workflow/approvalRecordDetail?entityId=" + entityId3 + "&dataId=" + dataId3;

                                if(ActivityManager.getInstance().getHasMainActivity().equals("1")){
                                    Intent intent = new Intent(mContext, EnterpriseAppActivity.class);
                                    intent.putExtra("url", url3);
                                    intent.putExtra("data_groupId", teamId3);
                                    startActivity(intent);
                                    this.finish();
                                }else {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("type","审批");
                                    intent.putExtra("url", url3);
                                    intent.putExtra("data_groupId", teamId3);
                                    startActivity(intent);
                                    this.finish();
                                }
                            } else if (ActivityManager.getInstance().getHasMainActivity().equals("1")) {
                                this.finish();
                            } else {
                                startActivity(new Intent(mContext, MainActivity.class));
                                this.finish();
                            }
                            break;
                        // Type "4" opens an announcement by id. The direct route also tags the
                        // launch with from=push.
                        case "4":
                            //通告
                            if (n_extras.containsKey("id")) {
                                if (ActivityManager.getInstance().getHasMainActivity().equals("1")) {
                                    Intent intent = new Intent(mContext, AnnounceDetailActivity.class);
                                    intent.putExtra("id", n_extras.getString("id"));
                                    intent.putExtra("from", "push");
                                    startActivity(intent);
                                    this.finish();
                                } else {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("type", "通告");
                                    intent.putExtra("id", n_extras.getString("id"));
                                    startActivity(intent);
                                    this.finish();
                                }
                            }
                            break;
                        // Type "5" opens a study item by id.
                        case "5":
                            //我的学习
                            if (n_extras.containsKey("id")) {
                                if (ActivityManager.getInstance().getHasMainActivity().equals("1")) {
                                    // On the direct route an EventPushStudyBean is posted on the
                                    // default EventBus before the detail screen opens. The
                                    // MainActivity route posts nothing.
                                    EventBus.getDefault().post(new EventPushStudyBean());
                                    Intent intent = new Intent(mContext, StudyDetailActivity.class);
                                    intent.putExtra("id", n_extras.getString("id"));
                                    startActivity(intent);
                                    this.finish();
                                } else {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("type", "学习");
                                    intent.putExtra("id", n_extras.getString("id"));
                                    startActivity(intent);
                                    this.finish();
                                }
                            }
                            break;
                        case "7":
                            String url = "";
                            if (n_extras.containsKey("url"))
                                url = n_extras.getString("url");

                            String entityId = "";
                            if (n_extras.containsKey("entityId"))
                                entityId = n_extras.getString("entityId");

                            String dataId = "";
                            if (n_extras.containsKey("dataId"))
                                dataId = n_extras.getString("dataId");

                            String teamId = "";
                            if (n_extras.containsKey("teamId"))
                                teamId = n_extras.getString("teamId");

                            url = url + "/pages/workflow/approvalRecordDetail?entityId=" + entityId + "&dataId=" + dataId;

                            // Each missing key has already become an empty string, so the screen
                            // always receives both a url and a data_groupId extra.
                            if(ActivityManager.getInstance().getHasMainActivity().equals("1")){
                                Intent intent = new Intent(mContext, EnterpriseAppActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("data_groupId", teamId);
                                startActivity(intent);
                                this.finish();
                            }else {
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.putExtra("type","审批");
                                intent.putExtra("url", url);
                                intent.putExtra("data_groupId", teamId);
                                startActivity(intent);
                                this.finish();
                            }
                            break;
                        // Type "8" carries no ids. The direct route opens InviteUserActivity, and
                        // the other route passes only the type label.
                        case "8": //邀请通知
                            if (ActivityManager.getInstance().getHasMainActivity().equals("1")) {
                                startActivity(new Intent(mContext, InviteUserActivity.class));
                                this.finish();
                            } else {
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.putExtra("type", "邀请");
                                startActivity(intent);
                                this.finish();
                            }
                            break;
                        // Type "9" forwards the payload's id under the extra name groupId on both
                        // routes.
                        case "9":
                            //关联记录
                            if (n_extras.containsKey("id")) {
                                if (ActivityManager.getInstance().getHasMainActivity().equals("1")) {
                                    Intent intent = new Intent(mContext, AssociationRecordActivity.class);
                                    intent.putExtra("groupId", n_extras.getString("id"));
                                    startActivity(intent);
                                    this.finish();
                                } else {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("type", "关联");
                                    intent.putExtra("groupId", n_extras.getString("id"));
                                    startActivity(intent);
                                    this.finish();
                                }
                            }
                            break;
                        case "10":
                            //关联结果
                            if (n_extras.containsKey("id") && n_extras.containsKey("status")) {
                                String status = n_extras.getString("status");

                                if (ActivityManager.getInstance().getHasMainActivity().equals("1")) {
                                    // On the direct route, status "2" opens the success screen and
                                    // "3" the result screen. Any other status launches nothing and
                                    // leaves this activity open. The MainActivity route forwards
                                    // status unchanged, whatever its value.
                                    if (status.equals("2")) {//关联成功
                                        Intent intent = new Intent(mContext, AssociationSucceedActivity.class);
                                        intent.putExtra("groupId", n_extras.getString("id"));
                                        startActivity(intent);
                                        this.finish();
                                    } else if (status.equals("3")) {
                                        Intent intent = new Intent(mContext, AssociationResultActivity.class);
                                        intent.putExtra("groupId", n_extras.getString("id"));
                                        startActivity(intent);
                                        this.finish();
                                    }
                                } else {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("type", "关联结果");
                                    intent.putExtra("status", status);
                                    intent.putExtra("groupId", n_extras.getString("id"));
                                    startActivity(intent);
                                    this.finish();
                                }
                            }
                            break;
                        // Type "11" appends /pages/setUp/handleBind to the url; for example, base
                        // "B" becomes B/pages/setUp/handleBind. A missing url skips the branch.
                        case "11":
                            //审批绑定申请结果
                            if (n_extras.containsKey("url")) {
                                if (ActivityManager.getInstance().getHasMainActivity().equals("1")) {
                                    Intent intent = new Intent(mContext, EnterpriseAppActivity.class);
                                    intent.putExtra("url", n_extras.getString("url") + "/pages/setUp/handleBind");
                                    startActivity(intent);
                                    this.finish();
                                } else {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("type", "审批绑定申请结果");
                                    intent.putExtra("url", n_extras.getString("url") + "/pages/setUp/handleBind");
                                    startActivity(intent);
                                    this.finish();
                                }
                            }
                            break;
                        // Type "12" appends /pages/workflow/bindEntity to the url and passes the
                        // payload's id as entityId, which is empty when absent. A missing url
                        // skips the branch entirely.
                        case "12":
                            //审批绑定
                            if (n_extras.containsKey("url")) {
                                String entityId2 = "";
                                if (n_extras.containsKey("id"))
                                    entityId2 = n_extras.getString("id");
                                if (ActivityManager.getInstance().getHasMainActivity().equals("1")) {
                                    Intent intent = new Intent(mContext, EnterpriseAppActivity.class);
                                    intent.putExtra("url", n_extras.getString("url") + "/pages/workflow/bindEntity");
                                    intent.putExtra("entityId", entityId2);
                                    startActivity(intent);
                                    this.finish();
                                } else {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("type", "审批绑定");
                                    intent.putExtra("url", n_extras.getString("url") + "/pages/workflow/bindEntity");
                                    intent.putExtra("entityId", entityId2);
                                    startActivity(intent);
                                    this.finish();
                                }
                            }
                            break;
                        // Type "13" requires id and articleType but forwards neither. The direct
                        // route opens MyStudyMegActivity, and the other route passes only the type
                        // label.
                        case "13":
                            if (n_extras.containsKey("id") && n_extras.containsKey("articleType")) {
                                if (ActivityManager.getInstance().getHasMainActivity().equals("1")) {
                                    startActivity(new Intent(mContext, MyStudyMegActivity.class));
                                    this.finish();
                                } else {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("type", "评论消息");
                                    startActivity(intent);
                                    this.finish();
                                }
                            }
                            break;
                        // Types "14" and "16" share the same handling. On the direct route,
                        // articleType "1" opens the article screen and "2" opens the video screen.
                        case "14":
                        case "16":
                            if (n_extras.containsKey("id") && n_extras.containsKey("articleType")) {
                                if (ActivityManager.getInstance().getHasMainActivity().equals("1")) {
                                    String articleType = n_extras.getString("articleType");
                                    // Any other articleType launches nothing on the direct route.
                                    // The MainActivity route forwards articleType as it is, so the
                                    // two routes can diverge.
                                    if (articleType.equals("1")) {
                                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                                        intent.putExtra("id", n_extras.getString("id"));
                                        startActivity(intent);
                                        this.finish();
                                    } else if (articleType.equals("2")) {
                                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                                        intent.putExtra("id", n_extras.getString("id"));
                                        startActivity(intent);
                                        this.finish();
                                    }

                                } else {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("type", "文章推荐");
                                    intent.putExtra("id", n_extras.getString("id"));
                                    intent.putExtra("articleType", n_extras.getString("articleType"));
                                    startActivity(intent);
                                    this.finish();
                                }
                            }
                            break;
                        // Type "15" opens a study task by id. The direct route marks the launch
                        // with from=myStudy.
                        case "15":
                            if (n_extras.containsKey("id")) {
                                if (ActivityManager.getInstance().getHasMainActivity().equals("1")) {
                                    Intent intent = new Intent(mContext, MyStudyDetailActivity.class);
                                    intent.putExtra("id", n_extras.getString("id"));
                                    intent.putExtra("from", "myStudy");
                                    startActivity(intent);
                                    this.finish();
                                } else {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("type", "学习任务");
                                    intent.putExtra("id", n_extras.getString("id"));
                                    startActivity(intent);
                                    this.finish();
                                }
                            }
                            break;
                        // For any unlisted type, a flag of "1" only finishes this activity.
                        // Otherwise a bare MainActivity is started before finishing.
                        default:
                            if (ActivityManager.getInstance().getHasMainActivity().equals("1")) {
                                this.finish();
                            } else {
                                startActivity(new Intent(mContext, MainActivity.class));
                                this.finish();
                            }
                            break;
                    }
                }
            }
        }
    }
}
