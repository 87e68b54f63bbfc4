package com.ixvatra.security.main.tips.problem;

import com.ixvatra.security.main.tips.problem.base.BaseProblem;

/**
 * The tip that the phone needs a security scan.
 */
public class SecurityProblem extends BaseProblem {
}
