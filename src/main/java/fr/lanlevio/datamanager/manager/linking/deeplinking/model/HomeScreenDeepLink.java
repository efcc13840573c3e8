package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

// Event to go back to home page (screen)
public class HomeScreenDeepLink implements DeepLink {
}
