package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.dsl.builder.Cell
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import java.nio.file.Path
import javax.swing.JFileChooser
import javax.swing.SwingUtilities
import kotlin.io.path.exists

/** The answers of the SSH agent request dialog. */
class AuthDialogState(
  var connectionParams: ConnectionParams = ConnectionParams(),
  var provideAccessType: ProvideAccessType = ProvideAccessType.AllowForThisRequest,
) {
  /** Finds the user's default key for an empty key path and lets the browse button choose a key in ~/.ssh. */
  fun attachKeyChooserDescriptor(keyField: Cell<TextFieldWithBrowseButton>) {
    val sshDir = Path.of(System.getProperty("user.home"), ".ssh")
    connectionParams.autodetectedKeyPath = listOf("id_ed25519", "id_ecdsa", "id_rsa").map(sshDir::resolve).firstOrNull { it.exists() }?.toString()
    SwingUtilities.invokeLater {
      keyField.component.addActionListener {
        val chooser = JFileChooser(sshDir.toFile())
        if (chooser.showOpenDialog(keyField.component) == JFileChooser.APPROVE_OPTION) keyField.component.text = chooser.selectedFile.path
      }
    }
  }
}
