package com.alterel.hpsharelib.boost.process;

/**
 * One running process as the boost engine sees it.
 */
public interface IProcessModel {
}
