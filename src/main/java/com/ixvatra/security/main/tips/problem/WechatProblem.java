package com.ixvatra.security.main.tips.problem;

import com.ixvatra.security.main.tips.problem.base.BaseProblem;

/**
 * The tip that WeChat's caches can be cleaned.
 */
public class WechatProblem extends BaseProblem {
}
