package com.ibm.ive.midp.ams.core;

/**
 * Stands for the user's side of one installation: the installer hands it to every suite
 * verifier.
 */
public interface IInstallAdviser {
}
