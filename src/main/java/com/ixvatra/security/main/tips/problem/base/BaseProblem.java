package com.ixvatra.security.main.tips.problem.base;

/**
 * A problem that the home page can point out in its tip banner.
 */
public abstract class BaseProblem {
}
