package rules;

import java.io.File;

import ml.Model;
import ml.ModelSpec;
import purchase.FileCallback;

/**
 * Stand-in for the Facebook SDK's handler of a downloaded model rule file (not served): it keeps
 * the rule file with its task and model once the file exists.
 */
public class RuleFileHandler implements FileCallback {
    public final ModelSpec spec;
    public final Model model;
    public File ruleFile;

    public RuleFileHandler(ModelSpec spec, Model model) {
        this.spec = spec;
        this.model = model;
    }

    @Override
    public void accept(File file) {
        if (file.exists()) {
            ruleFile = file;
        }
    }
}
