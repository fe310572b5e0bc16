package com.r.R.w.r.licensing;

import com.account.core.model.Item;
import com.app.core.ide.PluginContext;
import com.app.platform.auth.dialogs.DialogHost;
import com.app.plugin.core.formatting.settings.LicensePages;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.util.concurrency.EdtExecutorService;
import com.plugin.core.common.statistics.ActionTracker;
import com.product.plugin.core.license.model.LicenseModel;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.formatting.ConsentLinkPanel;
import com.r.R.w.formatting.Delegate;
import com.r.R.w.formatting.LicenseMode;
import com.r.R.w.formatting.LicenseUtil;
import com.r.R.w.formatting.PluginChooserPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The licence dialog of a check: the plug-in chooser over the check's session, OK and Cancel through the
 * presenter, the settings and licence pages, the licence wizard's steps, and the trial buttons and the trial
 * wizard's steps unless licences are managed. Closed without a licence, the session is dismissed, which rejects
 * the check.
 */
public final class LicenseDialog implements Presenter {
  private final Delegate delegate;
  private final DialogHost host;
  private final Item item;
  private final PluginContext context = new PluginContext(null);
  private final Executor executor = EdtExecutorService.getInstance();
  private final JDialog window;
  private boolean confirmed;

  private LicenseDialog(Delegate delegate) {
    this.delegate = delegate;
    this.host = delegate.getClient();
    this.item = delegate.getCurrentItem() != null ? delegate.getCurrentItem() : LicenseUtil.product;
    window = new JDialog((Frame) null, String.valueOf(host.primaryValue()), true);
  }

  /** Opens the dialog for the check's session; call it on the UI thread. */
  public static void open(Delegate delegate, LicenseMode mode) {
    new LicenseDialog(delegate).show(mode);
  }

  private void show(LicenseMode mode) {
    PluginChooserPanel chooser = new PluginChooserPanel(0L, delegate, new ConsentLinkPanel());
    HelpDialogPresenter presenter = new HelpDialogPresenter(com.account.plugin.core.Session.current(), 0L, host, delegate, new HashMap<>());
    SubscriptionTipsLoader tips = new SubscriptionTipsLoader(context, item, delegate, 0L, host, executor, ApplicationInfoImpl.getShadowInstance(), AuthContext.WIZARD);
    SessionController session = new SessionController(context, 0L, item, delegate, host, (char) 0, AuthContext.WIZARD);
    SettingsStep settings = new SettingsStep(context, item, delegate, host);
    boolean trial = mode != LicenseMode.ManageLicenses;

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    List<NotificationModel> wizardSteps = List.of(tips, new SkipStep(context, item, delegate, host),
        new RequestStep(context, item, delegate, host), settings, session);
    WizardController wizard = new WizardController(context, item, delegate, 0L, host, this,
        new StartStep(context, item, delegate, host), wizardSteps, executor);
    addSteps(buttons, WizardController.collectSteps(wizard, wizardSteps, 0L));
    if (trial) {
      for (Object action : new TrialActions(delegate, ActionTracker.getInstance().getLogger(), window::dispose).createActions(0L)) {
        buttons.add(new JButton((Action) action));
      }
      List<NotificationModel> trialSteps = List.of(new SignInStep(context, item, delegate, host), settings, tips);
      TrialWizardFlow trialFlow = new TrialWizardFlow(context, item, delegate, host, 0L,
          new StartStep(context, item, delegate, host), trialSteps, executor);
      addSteps(buttons, TrialWizardFlow.collectSteps(trialFlow, trialSteps, 0L));
    }
    JButton ok = new JButton("OK");
    ok.addActionListener(e -> {
      confirmed = delegate.tryComplete();
      presenter.confirm();
      if (confirmed) window.dispose();
    });
    JButton cancel = new JButton("Cancel");
    cancel.addActionListener(e -> window.dispose());
    buttons.add(ok);
    buttons.add(cancel);

    JPanel pages = new JPanel();
    pages.setLayout(new BoxLayout(pages, BoxLayout.Y_AXIS));
    pages.add(LicensePages.settingsPage(settings, trial));
    pages.add(LicensePages.licensePage(new LicenseModel(host)));
    JPanel content = new JPanel(new BorderLayout());
    content.add(chooser, BorderLayout.CENTER);
    content.add(pages, BorderLayout.EAST);
    content.add(buttons, BorderLayout.SOUTH);
    window.setContentPane(content);
    window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    window.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosed(WindowEvent e) {
        if (!confirmed) presenter.cancel(0L, (char) 0);
        session.notifyClosed(0L);
        chooser.dispose();
      }
    });
    window.pack();
    window.setLocationRelativeTo(null);
    window.setVisible(true);
  }

  /** A button for each of a wizard's steps, which runs it. */
  private static void addSteps(JPanel buttons, List<?> steps) {
    for (Object each : steps) {
      Step step = (Step) each;
      JButton button = new JButton(step.title);
      button.addActionListener(e -> step.action.get());
      buttons.add(button);
    }
  }

  /** Opens the page a wizard's outcome leads to, if there is one. */
  @Override
  public void open(String url) {
    if (url != null) BrowserUtil.browse(url);
  }
}
