/*
 * Builds the fixed French FAQ content as two public lists of FaqItem, one for the loyalty
 * programme and one for referrals. Each entry is a private FaqItem whose answer is an ordered list
 * of AnswerElement blocks: plain TextBody paragraphs, a BulletList, or a TextBody carrying a
 * LinkInfo that pairs a phrase with a deep-link value. The object builds the lists once, when it
 * is first accessed, and keeps the items in question order. Ids restart at 1 in each list, so an
 * id is unique only within one list.
 */
package com.lanlevio.chronodrive.compose.component.faq.models

import com.lanlevio.chronodrive.model.faq.AnswerElement
import com.lanlevio.chronodrive.model.faq.FaqItem
import com.lanlevio.chronodrive.model.faq.LinkInfo

import unnamed.DeepLinkDestination

/**
 * Holds no mutable state: every property is a val set during initialisation, and only faqFidelity
 * and faqSponsorship are visible outside the object.
 */
object FaqComponentFactory {

    // ====== FIDELITÉ ======

    private val fidelityItem1 = FaqItem(
        id = 1,
        question = "Dois-je m'inscrire au programme de fidélité ?",
        answerContent = listOf(
            AnswerElement.TextBody(
                "Il n'y a pas besoin de s'inscrire au programme de fidélité Epicerio : " +
                        "vous êtes automatiquement et gratuitement inscrit-e si vous avez un compte client chez nous."
            )
        )
    )

    /**
     * Three paragraphs, in this order: how the gauge advances (orders above 50€, at most one per
     * day, received), the unlock steps at the 5th, 8th, 10th and 15th qualifying orders, and the
     * quarterly reset.
     */
    private val fidelityItem2 = FaqItem(
        id = 2,
        question = "Comment fonctionne le programme de fidélité ?",
        answerContent = listOf(
            AnswerElement.TextBody(
                "Plus vous commandez, plus vous vous approchez d'une récompense !  Pour chaque commande d'un montant " +
                        "supérieur à 50€, passée et réceptionnée en drive ou en livraison à domicile (limité à une commande par jour), " +
                        "votre jauge avance et vous rapproche d'un palier !"
            ),
            AnswerElement.TextBody(
                "Vos avantages se débloquent à la 5e, 8e, 10e et 15e commandes de plus de 50€ " +
                        "passée et réceptionnée."
            ),
            AnswerElement.TextBody(
                "Tous les trimestres (au 1er janvier, 1er avril, 1er juillet, 1er octobre), votre jauge se remet à zéro : " +
                        "c'est reparti pour 3 mois d'avantages à récolter ! "
            )
        )
    )

    /**
     * The only item that mixes element types: an introductory TextBody, then a BulletList of three
     * reward kinds, each bullet one string with its label before the colon.
     */
    private val fidelityItem3 = FaqItem(
        id = 3,
        question = "De quels types de récompense puis-je bénéficier ?",
        answerContent = listOf(
            AnswerElement.TextBody(
                "La liste des récompenses n'est pas exhaustive et peut évoluer avec le temps, " +
                        "mais voici les principaux types de récompense que vous pourrez retrouver chaque trimestre pour vous remercier de votre fidélité :"
            ),
            AnswerElement.BulletList(
                listOf(
                    "Bon d’achat : récompense sous forme de réduction dont vous pourrez bénéficier sur vos prochaines courses, obtenue avec un code promo que nous vous communiquerons.",
                    "Produit offert : produit ajouté pour 0€ à votre commande, qui est référencé dans les rayons Epicerio.",
                    "Cadeau : goodie physique offert, qui n’est pas en vente chez Epicerio : set de couteaux, bac de compost, hachoir, boîtes de conservation, planche spéciale apéro…"
                )
            )
        )
    )

    /**
     * The first paragraph lists the conditions to check and the 24h update delay; the second
     * points to support only when those conditions were all met.
     */
    private val fidelityItem4 = FaqItem(
        id = 4,
        question = "Je ne vois pas ma jauge évoluer, pourquoi ?",
        answerContent = listOf(
            AnswerElement.TextBody(
                "Vérifiez que le montant de votre commande au moment de la validation était bien supérieur à 50€ (hors montant des consignes), " +
                        "que vous n'avez passé qu'une seule commande dans la journée, que celle-ci a bien été réceptionnée (en drive ou en livraison à domicile) " +
                        "et que nous sommes toujours dans le même trimestre. Parfois, la jauge peut mettre 24h à s'actualiser."
            ),
            AnswerElement.TextBody(
                "Si toutes les conditions étaient réunies pour que vous receviez une récompense mais que celle-ci ne vous a pas été donnée, " +
                        "vous pouvez vous adresser à votre conseiller Epicerio, à l'accueil de votre magasin ou via le formulaire sur notre site."
            )
        )
    )

    /**
     * The only item with a link: textToFind repeats the end of the body sentence word for word,
     * trailing period included, and url holds the value of
     * DeepLinkDestination.ACCOUNT_MYCREDITS_HOME. Edit textToFind whenever that sentence changes
     * so that the two still match.
     */
    private val fidelityItem5 = FaqItem(
        id = 5,
        question = "Où retrouver mon code pour utiliser mon bon d'achat ?",
        answerContent = listOf(
            AnswerElement.TextBody(
                "Rendez-vous dans votre compte, puis dans la catégorie fidélité, cliquez sur mes bons d'achat.",
                links = listOf(LinkInfo(textToFind = "mes bons d'achat.", url = DeepLinkDestination.ACCOUNT_MYCREDITS_HOME.value))
            )
        )
    )

    /**
     * Ids run from 1 to 5 in list order; a new question needs a private item declared above and an
     * entry here, because items left out of this list are not reachable outside the object.
     */
    val faqFidelity = listOf(fidelityItem1, fidelityItem2, fidelityItem3, fidelityItem4, fidelityItem5)

    // ====== PARRAINAGE ======

    private val sponsorshipItem1 = FaqItem(
        id = 1,
        question = "Quelles sont les conditions pour profiter du parrainage ?",
        answerContent = listOf(
            AnswerElement.TextBody(
                "Pour pouvoir parrainer un proche, vous devez être client chez Epicerio et avoir déjà passé au moins 5 commandes."
            )
        )
    )

    /**
     * The 10€ figure also appears in sponsorshipItem6, so update both texts together.
     */
    private val sponsorshipItem2 = FaqItem(
        id = 2,
        question = "Quel est le montant de ma récompense en tant que parrain ?",
        answerContent = listOf(AnswerElement.TextBody("Lorsque votre filleul aura passé et retiré sa première commande en utilisant votre code parrain pour bénéficier de ses 10€ offerts, vous recevrez à votre tour 10€ dans votre cagnotte."))
    )

    /**
     * The yearly cap of 5 referrals is separate from the 5-order condition in sponsorshipItem1.
     */
    private val sponsorshipItem3 = FaqItem(
        id = 3,
        question = "Combien de parrainages puis-je faire ?",
        answerContent = listOf(AnswerElement.TextBody("L’offre de parrainage est limitée à 5 parrainages par an."))
    )

    private val sponsorshipItem4 = FaqItem(
        id = 4,
        question = "Où puis-je trouver mon code parrain ?",
        answerContent = listOf(AnswerElement.TextBody("Rendez-vous dans votre compte client, onglet “Parrainages” : vous y trouverez votre code et le récapitulatif de tous vos parrainages."))
    )

    /**
     * Text only, with no LinkInfo, so the promo-code field is described in words and not linked.
     */
    private val sponsorshipItem5 = FaqItem(
        id = 5,
        question = "Où entrer le code de son parrain ?",
        answerContent = listOf(
            AnswerElement.TextBody("Après avoir validé votre panier, entrez le code parrain dans l’espace “code promo”, situé sous le choix du mode de paiement.")
        )
    )

    /**
     * Gives two possible causes in one paragraph; the second is a referral code that was never
     * entered.
     */
    private val sponsorshipItem6 = FaqItem(
        id = 6,
        question = "Je n’ai pas reçu mes 10€ sur ma cagnotte, pourquoi ?",
        answerContent = listOf(
            AnswerElement.TextBody("Le plus probable est que votre filleul n’a pas encore passé et retiré sa première commande. Il se peut également qu’il n’ait pas inscrit votre code parrain - dans ce cas, le parrainage ne peut pas s’activer.")
        )
    )

    /**
     * Six items with ids 1 to 6, in declaration order; ids 1 to 5 also occur in faqFidelity.
     */
    val faqSponsorship = listOf(
        sponsorshipItem1,
        sponsorshipItem2,
        sponsorshipItem3,
        sponsorshipItem4,
        sponsorshipItem5,
        sponsorshipItem6,
    )
}
