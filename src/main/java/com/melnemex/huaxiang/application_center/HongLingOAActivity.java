package com.melnemex.huaxiang.application_center;

import com.melnemex.huaxiang.activity.EnterpriseAppActivity;

/**
 * The HongLing OA pages (its to-dos, and the work tab's OA app): the page of the "url" extra, in
 * the same web container as the team's H5 apps.
 */
public class HongLingOAActivity extends EnterpriseAppActivity {
}
