package core;

import java.io.File;

import ml.Model;

/** Stand-in for a Facebook SDK internal (analytics SDK, not served), with the members the bundled SDK code in this app calls: one model download: the model, its file and what runs once both are set. */
public class ModelTask {
    public Model model;
    public File file;
    public Runnable onComplete;
}
